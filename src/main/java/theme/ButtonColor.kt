package theme

import androidx.compose.ui.graphics.Color

/** The colours of a secondary button: its background and its text. */
enum class ButtonColor(val container: Color, val content: Color) {
    GREY(Color(0xFFE6E4DF), Color(0xFF1F1F1F)),
}
