/*
 * Draws one block of a charity item's lazy list, with its content chosen by kind. Either way it
 * draws a title line in the primary text colour over body text in the secondary colour, inside
 * 16dp of padding.
 */
package blocks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.item.ui.getOrCreateStoreInformation
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.CharityItem
import compose.callComposable
import theme.AppColors
import theme.AppTypography

/** A block of the charity item page, by kind: 22 the collection instructions (a text), 23 the store and its address (the item). */
class BlockContent(val kind: Int, val listState: MutableState<*>, val value: Any) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = callComposable(composer) {
        Column(Modifier.padding(16.dp)) {
            // Any kind other than 22 is taken as the store block, so value must then be a
            // CharityItem or the cast fails.
            if (kind == 22) {
                Text(stringResource(R.string.charity_item_collection_info), style = AppTypography.Subtitle, color = AppColors.primaryText)
                // For kind 22, value must be the instructions text itself.
                Text(value as String, style = AppTypography.body, color = AppColors.secondaryText)
            } else {
                // The store's name and address come from getOrCreateStoreInformation; the address
                // line is drawn only when streetAddress is not null, so a store without one shows
                // its name alone.
                val store = getOrCreateStoreInformation(value as CharityItem)
                Text(store.storeNameAndBranch, style = AppTypography.Subtitle, color = AppColors.primaryText)
                store.storeLocation.address.streetAddress?.let { Text(it, style = AppTypography.body, color = AppColors.secondaryText) }
            }
        }
    }
}
