package app.design

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** A button's colours by what it does: DANGER for an action that can't be taken back. */
enum class ButtonVariant(val container: Color, val content: Color) {
    DANGER(AppColors.error, Color.White),
}
