package app.order.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.ComposeResources
import androidx.compose.ui.res.stringResource

/**
 * The base of the order screens' small value types (an order's state: Primary, Secondary, PrimaryOrderState; an
 * entered value), and their shared pieces: so far, a string resource's text.
 */
abstract class OrderComponents {
    companion object {
        @Composable
        @JvmStatic
        fun getStringRes(id: Int): String = stringResource(id)

        /** A string resource's text, in compiled form. */
        @JvmStatic
        fun string(id: Int, composer: Composer): String = ComposeResources.stringResource(id, composer)
    }
}
