package theme

import androidx.compose.ui.graphics.Color

/** The order screen's colours under the names that its invitation pieces use; the app's palette (AppColors). */
object Colors {
    val accent: Color = AppColors.accent
    val border: Color = AppColors.border
    val card: Color = AppColors.cardBackground
    val divider: Color = AppColors.divider
    val surface: Color = AppColors.surface
    val textPrimary: Color = AppColors.textPrimary
    val textSecondary: Color = AppColors.textSecondary
}
