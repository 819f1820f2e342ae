package panel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** What a profile feature's panel shows beside its card: title, description, their colours, its border and its button. */
data class PanelDetails(
    val title: String,
    val description: String,
    val titleColor: Color,
    val descriptionColor: Color,
    val borderColor: Color,
    val borderWidth: Dp,
    val button: ActionButtonDetails,
)
