package panel

import app.profile2.ContainerType
import theme.FontStyle

/** A feature panel's action button: its label, an optional line under it, its look, what it does and where it sits. */
data class ActionButtonDetails(
    val text: String,
    val subtitle: String?,
    val style: FontStyle,
    val onClick: () -> Unit,
    val containerType: ContainerType,
)
