package theme

import androidx.compose.ui.text.TextStyle

/** The text styles under the names that the order's price rows use (AppTypography's). */
object Typography {
    val body: TextStyle = AppTypography.body
    val title: TextStyle = AppTypography.title
}
