/*
 * Supplies compiled-form composable content chosen by an integer kind. invoke runs the chosen
 * content inside the given composer's composition through callComposable.
 */
package compose.layout.modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import compose.callComposable

/** Composable contents in compiled form, chosen by [kind]; 5 is the payment stand-in's message (PaymentFragment). */
class ThemeLambda(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only kind 5 has content. Any other kind throws when the content is first composed, not
        // when the object is built.
        when (kind) {
            5 -> callComposable(composer) { Text(stringResource(R.string.payment_unavailable), Modifier.padding(24.dp)) }
            else -> throw IllegalArgumentException("ThemeLambda has no kind $kind")
        }
    }
}
