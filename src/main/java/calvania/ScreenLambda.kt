/*
 * Supplies a scaffold's body for the partner stores list. It reads the loading flag and the list
 * from State objects, so the body is drawn again whenever either value changes.
 */
package calvania

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.charity.CharityHomePartnerStore
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/** The partner stores screen's content (kind 28): a progress while the stores load, then their list, or a word that there are none. */
class ScreenLambda(private val kind: Int, private val loading: State<Boolean>, private val stores: State<List<CharityHomePartnerStore>>) :
    (PaddingValues, Composer, Int) -> Unit {
    /**
     * Any kind other than 28 throws, so callers may build this class only with kind 28.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = when (kind) {
        28 -> callComposable(composer) {
            // The scaffold's inner padding is applied before fillMaxSize, so the progress, the
            // empty text and the list all stay inside the scaffold's content area.
            val modifier = Modifier.padding(padding).fillMaxSize()
            // Loading is checked first: while it is true, the progress shows even if stores
            // already holds entries. Once loading ends, an empty list shows the empty text, with
            // extra content padding.
            when {
                loading.value -> Box(modifier, Alignment.Center) { CircularProgressIndicator() }
                stores.value.isEmpty() -> Text(stringResource(R.string.charity_partner_stores_empty),
                    modifier.padding(Dimens.contentPadding), style = AppTypography.bodyStyle)
                else -> PartnerStoreComposables.PartnerStoreList(0, currentComposer, modifier, stores.value)
            }
        }
        else -> throw IllegalArgumentException("ScreenLambda has no kind $kind")
    }
}
