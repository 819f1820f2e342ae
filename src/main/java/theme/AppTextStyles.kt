package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the order's invitation pieces: an emphasised line. */
object AppTextStyles {
    val emphasis = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
