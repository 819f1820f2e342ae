package app.order.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The order screens' shared pieces: so far, a string resource's text. */
object OrderComponents {
    @Composable
    fun getStringRes(id: Int): String = stringResource(id)
}
