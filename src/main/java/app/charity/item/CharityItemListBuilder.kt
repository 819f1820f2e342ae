package app.charity.item

import android.content.Context
import blocks.BlockContent
import com.app.tgtg.model.remote.item.response.CharityItem
import details.DetailsContent
import lambda.ComposableLambda
import lazy.FilterState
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
    /**
     * Entries are handed to bodyModifier in a fixed order: header card, sticky section, details,
     * products, collection info, store block, smiley report, footer. Reordering these calls
     * reorders the list.
     */
    override fun invoke(bodyModifier: FilterState) {
        val header = CharityItemRow(listState, startPadding, item, endPadding)
        org.bouncycastle.jcajce.provider.digest.a_2.a(bodyModifier, null, ComposableLambda(header, true, 7592479), 3)

        val stickyContent = SectionContent(5, listState, item)
        org.bouncycastle.jcajce.provider.digest.a_2.F(bodyModifier, ComposableLambda(stickyContent, true, -1708084333))

        val details = DetailsContent(listState, item, onSelect)
        org.bouncycastle.jcajce.provider.digest.a_2.a(bodyModifier, null, ComposableLambda(details, true, -1755547960), 3)

        // The products entry is added only when there is at least one product.
        if (item.information.products.isNotEmpty()) {
            val products = DetailsContent(listState, item, onRetry, 18)
            org.bouncycastle.jcajce.provider.digest.a_2.a(bodyModifier, null, ComposableLambda(products, true, 736251172), 3)
        }

        val collectionInfo = item.information.collectionInfo
        // Null or empty collection info adds no entry.
        if (collectionInfo != null && collectionInfo.length > 0) {
            val collection = BlockContent(22, listState, collectionInfo)
            org.bouncycastle.jcajce.provider.digest.a_2.a(bodyModifier, null, ComposableLambda(collection, true, 2038430042), 3)
        }

        val store = BlockContent(23, listState, item)
        org.bouncycastle.jcajce.provider.digest.a_2.a(bodyModifier, null, ComposableLambda(store, true, -89674265), 3)

        val smileyReportLink = item.information.smileyReportLink
        // The smiley report entry appears only when a link exists.
        if (smileyReportLink != null) {
            val smileyReport = DetailsContent(listState, context, smileyReportLink, 19)
            org.bouncycastle.jcajce.provider.digest.a_2.a(bodyModifier, null, ComposableLambda(smileyReport, true, 2143414248), 3)
        }

        org.bouncycastle.jcajce.provider.digest.a_2.a(bodyModifier, null, CallbackManager.footer, 3)
    }
}
