package components

import androidx.compose.runtime.Composable
import app.ui.divider.TgtgDivider

/** The invitation's divider: the order's line. */
object Dividers {
    @Composable
    fun Divider() = TgtgDivider()
}
