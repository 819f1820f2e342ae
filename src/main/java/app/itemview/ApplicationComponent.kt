package app.itemview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.experiment.DateFormatter
import app.experiment.formatPrice
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.model.remote.item.response.BasicItem
import compose.callComposable

/**
 * Two more of the legacy item view's compose contents (ItemViewActionHandler), chosen by [kind]: 0, under the pick-up
 * heading, the pick-up window; 1, for a favourite, the price to pay.
 */
class ApplicationComponent(
    private val item: BasicItem,
    private val activity: ItemViewActivityLegacy,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val text = when (kind) {
            0 -> item.pickupInterval_?.let {
                DateFormatter.formatTime(activity, it.intervalStart) + " – " + DateFormatter.formatTime(activity, it.intervalEnd)
            } ?: return
            1 -> formatPrice(item.information.displayPrice)
            else -> throw IllegalArgumentException("ApplicationComponent has no kind $kind")
        }
        callComposable(composer) { Text(text, Modifier.padding(vertical = 8.dp)) }
    }
}
