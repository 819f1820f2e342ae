/*
 * Describes one profile tooltip: overlay flag, colors, optional icon and header values, a required
 * body, and click and hide callbacks.
 */
package profile.tooltip

import androidx.compose.ui.graphics.Color
import theme.AppColors

/**
 * Only body and hide have no default, so every caller must pass them.
 */
data class ProfileToolTipData(
    val showOverlay: Boolean = false,
    val background: Color = AppColors.defaultBackground,
    val icon: Int? = null,
    val header: Int? = null,
    val body: Int,
    val textColor: Color = AppColors.defaultTextColor,
    @JvmField val onClick: (() -> Unit)? = null,
    @JvmField val hide: () -> Unit,
)
