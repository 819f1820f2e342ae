package sheetlambdas

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.ComposeResources
import com.app.tgtg.R
import compose.callComposable

/**
 * The checkout sheets' composable lambdas in compiled form (a row's content: the scope, the composer, the changed
 * flags), by kind: 4 is the item info's accept button's text.
 */
class ComposableLambdaFactory(private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        when (kind) {
            4 -> {
                val text = ComposeResources.stringResource(R.string.checkout_info_accept, c)
                callComposable(c) { Text(text) }
            }
            else -> throw IllegalArgumentException("ComposableLambdaFactory has no kind $kind")
        }
        return Unit
    }
}
