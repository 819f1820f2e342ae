package screen

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** A screen that sets up its window by type: the status bar colour that it shows behind its content. */
enum class ScreenType(val statusBarColor: Color) {
    BADGES(AppColors.BACKGROUND),
    CATERING_ITEM_DETAILS(AppColors.STATUS_BAR),
}
