/*
 * Draws one block of the charity item page as a function of a lazy item scope, chosen by kind,
 * with each block inside one padded column. Each constructor fills only the fields that its kinds
 * read. The first fixes kind 0 with a one-argument action, and the second takes an item, a
 * no-argument action and a kind. The third takes a context and a link for the report row.
 */
package details

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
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

/**
 * The charity item page's details, by kind: 0 the item's description and its store's address, whose tap hands the
 * store to [action]; 18 the products, each with its quantity; 19 the link to the store's hygiene report, opened in
 * the browser.
 */
class DetailsContent private constructor(
    val kind: Int, val listState: MutableState<*>, val item: CharityItem?, val context: Context?, val link: String?, val action: Any?,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    constructor(listState: MutableState<*>, item: CharityItem, action: Function1<*, *>) : this(0, listState, item, null, null, action)
    constructor(listState: MutableState<*>, item: CharityItem, action: Function0<*>, kind: Int) : this(kind, listState, item, null, null, action)
    /**
     * This constructor leaves item null, so a kind of 0 or 18 from here reaches item!! and throws;
     * only the report branch suits it.
     */
    constructor(listState: MutableState<*>, context: Context, link: String, kind: Int) : this(kind, listState, null, context, link, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = callComposable(composer) {
        Column(Modifier.padding(16.dp)) {
            // Any kind other than 0 and 18 falls through to the report link, so the value 19
            // itself is never tested.
            when (kind) {
                0 -> {
                    item!!.information.description?.let { Text(it, style = AppTypography.body, color = AppColors.primaryText) }
                    // The store object built here is the one that the address tap passes to
                    // action, so the callback receives the store rather than the item.
                    val store = getOrCreateStoreInformation(item)
                    store.storeLocation.address.streetAddress?.let {
                        // The cast requires action to be the one-argument function taken by the
                        // first constructor. The address row appears only when the store has a
                        // street address.
                        Text(it, Modifier.clickable { (action as (Any?) -> Any?)(store) }, style = AppTypography.body, color = AppColors.secondaryText)
                    }
                }
                18 -> {
                    Text(stringResource(R.string.charity_item_products), style = AppTypography.Subtitle, color = AppColors.primaryText)
                    // Each product gets one line of quantity × name; for example, quantity 2 and
                    // name Bread give "2 × Bread". An empty product list leaves only the heading.
                    item!!.information.products.forEach { Text("${it.quantity} × ${it.name}", style = AppTypography.body, color = AppColors.primaryText) }
                }
                else -> Text(stringResource(R.string.charity_item_smiley_report), Modifier.clickable {
                    // FLAG_ACTIVITY_NEW_TASK lets the browser start even when context is not an
                    // Activity.
                    context!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }, style = AppTypography.Subtitle, color = AppColors.primaryText)
            }
        }
    }
}
