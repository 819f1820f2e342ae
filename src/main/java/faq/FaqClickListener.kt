package faq

import android.app.Activity
import android.view.View
import app.catering.listeners.ItemVisibilityTracker
import app.di.Navigator
import app.manufacturer.ItemListController
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import content.links.InfoPageType

/**
 * The click on a FAQ question of an item page: the question counts as unfolded (its event id, once) and its link
 * as clicked, and the answer's page opens under the question's title. [kind] 2 serves the catering page
 * ([handler] its ItemVisibilityTracker), 3 the parcel page ([handler] its ItemListController). A question without
 * a link only counts as unfolded.
 */
class FaqClickListener(
    private val faqItem: ItemDetailsFaqItem,
    private val handler: Any,
    private val index: Int,
    private val activity: Activity,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val (unfolded, clicked) = when (kind) {
            2 -> (handler as ItemVisibilityTracker).let { it.pending to it.visibleItems }
            3 -> (handler as ItemListController).let { it.itemPrices to it.itemImages }
            else -> throw IllegalArgumentException("FaqClickListener has no kind $kind")
        }
        faqItem.eventId?.let { if (!unfolded.contains(it)) unfolded.add(it) }
        val url = faqItem.linkUrl
        if (url.isNullOrEmpty()) return
        clicked.add(url)
        Navigator.openWebView(activity, InfoPageType.FAQ_ITEM_MANUFACTURER, url, null, false, faqItem.question)
    }
}
