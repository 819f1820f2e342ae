package app.dispatch5

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.DetailsDataMule
import app.di.Navigator
import app.experiment.formatPrice
import app.item.ui.getItemDetailsActivityClass
import app.item.ui.getItemState
import app.util.DimensionUtils
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import storemodules.StoreBannerView
import storemodules.StoreMapView

// The store screen's modules, in the order the screen lays them out: the store's information, its flash sales, its
// other items, and the footer with its address.

/** The store's information module: its map, milestones and details. */
fun StoreInfoModule(activity: StoreViewActivity): StoreViewBase = StoreInfoView(activity, null as Bundle?)

/** The footer module: the store's address, with directions. */
fun StoreFooterModule(activity: StoreViewActivity): StoreViewBase = StoreLocationView(activity)

/** The store's flash sales that can still be bought (available or few left), a row each; a row opens its flash sale's page. */
class SeltaRiaModule(private val activity: StoreViewActivity) : StoreBannerView(activity) {
    private val rows = itemRows(this)

    override fun bindStore(store: StoreInformation) {
        this.store = store
        val items = store.items.orEmpty().filterIsInstance<SeltaRiaItem>()
            .filter { it.getItemState() == ItemState.AVAILABLE || it.getItemState() == ItemState.FEW_LEFT }
        showItems(rows, activity, items, null, null)
    }
}

/** The store's other items, a row each; a row opens its item's page with the list's display and filler types. */
class StoreItemsModule(
    private val activity: StoreViewActivity,
    private val items: List<BasicItem>,
    private val displayType: String?,
    private val fillerType: String?,
) : StoreMapView(activity) {
    private val rows = itemRows(this)

    override fun bindStore(store: StoreInformation) {
        this.store = store
        showItems(rows, activity, items, displayType, fillerType)
    }
}

private fun itemRows(module: StoreViewBase): LinearLayout {
    module.layoutParams = RecyclerView.LayoutParams(-1, -2)
    val rows = LinearLayout(module.context)
    rows.orientation = LinearLayout.VERTICAL
    module.addView(rows)
    return rows
}

private fun showItems(rows: LinearLayout, activity: StoreViewActivity, items: List<BasicItem>, displayType: String?, fillerType: String?) {
    rows.removeAllViews()
    val padding = DimensionUtils.dpToPx(16)
    for (item in items) {
        val row = TextView(activity)
        row.text = item.displayName + "  " + formatPrice(item.information.displayPrice)
        row.setPadding(padding, padding, padding, padding)
        row.setOnClickListener { _: View ->
            Navigator.openItemView(item.getItemDetailsActivityClass(), item.information.itemId, DetailsDataMule(activity, displayType = displayType, fillerType = fillerType))
        }
        rows.addView(row)
    }
}
