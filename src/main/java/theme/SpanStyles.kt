package theme

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

/** Styles for a part of a text: a highlighted amount is bold, in the text's colour. */
object SpanStyles {
    val highlight = SpanStyle(fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
}
