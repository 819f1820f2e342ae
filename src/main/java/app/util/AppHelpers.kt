package app.util

import androidx.compose.runtime.Composer
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import compose.callComposable

/**
 * Page moves of a pager, as its screens' buttons and back presses call them.
 */
object AppHelpers {

    /** Scrolls to the next page; on the last page the pager stays. */
    @JvmStatic
    fun showNextPage(pager: ViewPager2) {
        pager.currentItem = pager.currentItem + 1
    }

    /** Scrolls to the previous page; on the first page the pager stays. */
    @JvmStatic
    fun showPreviousPage(pager: ViewPager2) {
        pager.currentItem = pager.currentItem - 1
    }

    @JvmStatic
    fun goToPreviousPage(pager: ViewPager2) = showPreviousPage(pager)

    /** A basket's totals (app.helpers.BasketSummary), in compiled form. */
    @JvmStatic
    fun BasketSummary(response: BasketResponse, composer: Composer, changed: Int) =
        callComposable(composer) { app.helpers.BasketSummary(response) }
}
