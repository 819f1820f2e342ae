/*
 * Chooses a fixed lazy-list item by kind and composes it into the given composer. The item scope
 * and changed flags are not read, and any kind other than 14 or 15 throws.
 */
package slot

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/** A lazy list's fixed item, by kind: 14 the partner stores' list header, 15 the space below its last store. */
class SlotLambda(private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = when (kind) {
        14 -> callComposable(composer) {
            Text(stringResource(R.string.charity_partner_stores_intro), Modifier.padding(vertical = Dimens.contentPadding), style = AppTypography.bodyStyle)
        }
        // Both items use Dimens.contentPadding, as vertical padding around the intro text and as
        // this spacer's height, so the list's top and bottom gaps match.
        15 -> callComposable(composer) { Spacer(Modifier.height(Dimens.contentPadding)) }
        else -> throw IllegalArgumentException("SlotLambda has no kind $kind")
    }
}
