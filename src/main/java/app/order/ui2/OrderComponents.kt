package app.order.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.ComposeResources
import androidx.compose.ui.res.stringResource

/** The order screens' shared pieces: so far, a string resource's text. */
object OrderComponents {
    @Composable
    fun getStringRes(id: Int): String = stringResource(id)

    /** A string resource's text, in compiled form. */
    @JvmStatic
    fun string(id: Int, composer: Composer): String = ComposeResources.stringResource(id, composer)
}
