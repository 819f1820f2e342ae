package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of a button, from the smallest to the largest. */
enum class ButtonSize(val minHeight: Dp) {
    SMALL(32.dp),
    MEDIUM(40.dp),
    REGULAR(48.dp),
    LARGE(56.dp),
}
