/*
 * Builds the inside of a modal bottom sheet's column, chosen by kind. The stores, a coroutine
 * scope, the sheet's state and the dismiss callback are captured when the object is constructed,
 * so each invocation needs only the composer.
 */
package sheetbody

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import calvania.PartnerStoreComposables
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.charity.CharityHomePartnerStore
import compose.callComposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTypography
import theme.Dimens

/**
 * A bottom sheet's body, by kind: 11 the partner stores sheet's, their title and list, and a close button that hides
 * the sheet, then dismisses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetBodyLambda(
    private val stores: List<CharityHomePartnerStore>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The column scope and changed flags are not read. The when branch is the result, so an
     * unhandled kind fails while composing rather than drawing nothing.
     */
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = when (kind) {
        11 -> callComposable(composer) {
            Text(stringResource(R.string.charity_partner_stores_title), Modifier.padding(horizontal = Dimens.contentPadding), style = AppTypography.titleStyle)
            // The list takes the current composer explicitly, followed by a full-width modifier
            // and the captured stores, so it spans the sheet under the padded title.
            PartnerStoreComposables.PartnerStoreList(0, currentComposer, Modifier.fillMaxWidth(), stores)
            // onDismiss is attached with invokeOnCompletion, so it runs only once the hide
            // animation's job ends. It also runs if that job is cancelled along with scope.
            TextButton(onClick = { scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } }) {
                Text(stringResource(R.string.charity_partner_stores_close))
            }
        }
        else -> throw IllegalArgumentException("SheetBodyLambda has no kind $kind")
    }
}
