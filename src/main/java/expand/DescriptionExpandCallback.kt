package expand

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.activity.BaseActivity
import app.item.ui.getOrCreateStoreInformation
import app.itemview.BaseItemViewModel
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import tracking.TrackingEvent

/**
 * Runs each time an item page's description opens to its full length: reports the unfolding with the item and its
 * store. [kind] 16 serves the catering page, 28 the parcel page; [translated] tells whether the description shown
 * is the translated one.
 */
class DescriptionExpandCallback(
    private val activity: BaseActivity,
    private val item: BasicItem,
    private val view: ExpandableTextView,
    private val kind: Int,
    private val translated: Boolean = false,
) : () -> Any? {
    override fun invoke(): Any? {
        val viewModel: BaseItemViewModel = when (kind) {
            16 -> (activity as CateringItemDetailsActivity).viewModel
            28 -> (activity as ManufacturerItemDetailsActivity).viewModel
            else -> throw IllegalArgumentException("DescriptionExpandCallback has no kind $kind")
        }
        viewModel.trackEvent(
            TrackingEvent.ACTION_ITEM_DESCRIPTION_UNFOLD,
            mapOf(
                TrackingKey.ITEM_ID to AnalyticsValue(item.information.itemId),
                TrackingKey.STORE_ID to AnalyticsValue(item.getOrCreateStoreInformation().storeId),
            ),
        )
        return Unit
    }
}
