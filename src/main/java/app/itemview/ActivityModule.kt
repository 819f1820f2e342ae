package app.itemview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import compose.callComposable

/**
 * Two of the legacy item view's compose contents (ItemViewActionHandler), chosen by [kind]: 0, on the hero image of
 * a favourite, says that it is one; 1, beside the packaging module, how the item is collected, where the item says.
 */
class ActivityModule(private val item: BasicItem, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> callComposable(composer) { Text(stringResource(R.string.item_view_favorite_badge), Modifier.padding(8.dp)) }
            1 -> {
                val info = item.information.collectionInfo ?: return
                callComposable(composer) { Text(info, Modifier.padding(vertical = 8.dp)) }
            }
            else -> throw IllegalArgumentException("ActivityModule has no kind $kind")
        }
    }
}
