/*
 * Fills a lazy list with the sections of a charity item's detail screen in a fixed top-to-bottom
 * order. The order is a header card, a sticky section header, details, optional products, optional
 * collection info, the store block, an optional smiley report link and a footer. Each entry wraps
 * a composable lambda object built here and invokes it with the lazy scope and the current
 * composer. Optional entries are added only when their data is present, so the number of list
 * items varies from item to item.
 */
package app.charity.item

import android.content.Context
import blocks.BlockContent
import com.app.tgtg.model.remote.item.response.CharityItem
import details.DetailsContent
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.LazyListScope as FilterState
import androidx.compose.runtime.MutableState
import sections.SectionContent

class CharityItemListBuilder(
    val item: CharityItem,
    val listState: MutableState<*>,
    val startPadding: Float,
    val endPadding: Float,
    val onSelect: Function1<*, *>,
    val onRetry: Function0<*>,
    val context: Context,
) : Function1<FilterState, Unit> {
    override fun invoke(bodyModifier: FilterState) {
        val header = CharityItemRow(listState, startPadding, item, endPadding)
        bodyModifier.item { header(this, currentComposer, 0) }

        val stickyContent = SectionContent(5, listState, item)
        bodyModifier.stickyHeader { stickyContent(this, currentComposer, 0) }

        val details = DetailsContent(listState, item, onSelect)
        bodyModifier.item { details(this, currentComposer, 0) }

        // Products are skipped when the list is empty, and only this entry receives the retry
        // callback.
        if (item.information.products.isNotEmpty()) {
            val products = DetailsContent(listState, item, onRetry, 18)
            bodyModifier.item { products(this, currentComposer, 0) }
        }

        val collectionInfo = item.information.collectionInfo
        // An empty collection info string adds no item, just as null does.
        if (collectionInfo != null && collectionInfo.length > 0) {
            val collection = BlockContent(22, listState, collectionInfo)
            bodyModifier.item { collection(this, currentComposer, 0) }
        }

        val store = BlockContent(23, listState, item)
        bodyModifier.item { store(this, currentComposer, 0) }

        val smileyReportLink = item.information.smileyReportLink
        if (smileyReportLink != null) {
            val smileyReport = DetailsContent(listState, context, smileyReportLink, 19)
            bodyModifier.item { smileyReport(this, currentComposer, 0) }
        }

        bodyModifier.item { CallbackManager.footer(this, currentComposer, 0) }
    }
}
