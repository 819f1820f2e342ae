package app.catering.listeners

import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleCoroutineScope
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem

/**
 * The item pages' scroll listener: each scroll checks the FAQ rows that are now in view for exposure. [kind] 0
 * serves the catering page, 1 the parcel page, as FaqOnClickHandler's kinds.
 */
class FaqViewPopulator(
    private val tracker: Any,
    private val faqList: List<ItemDetailsFaqItem>?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val kind: Int,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() = exposeFaqRows(tracker, faqList, lifecycleScope, kind)
}
