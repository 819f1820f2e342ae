package experiment

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.experiment.ConnectivityUtils
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import items.isAvailableForPurchase

// The parcel item page's helpers, under the names it imports; the shared ones hand on to ConnectivityUtils.

/** The item's name as its page titles it. */
fun Context.getDisplayName(item: BasicItem): String = item.displayName

/** Whether the item can be ordered now. */
fun BasicItem.isAvailable(): Boolean = ConnectivityUtils.isPurchasable(this)

fun loadImage(url: String?, view: ImageView) = ConnectivityUtils.loadImage(url, view)

fun loadImageWithPlaceholder(url: String?, view: ImageView, placeholder: Int) =
    ConnectivityUtils.loadImageWithPlaceholder(url, view, placeholder)

/** Readies the page's order button for an item that can be ordered: enabled, with its words, over its bottom bar. */
fun ManufacturerItemDetailsActivity.showAvailableItem(item: BasicItem) {
    binding.btnPositiveMnu.text = ConnectivityUtils.getActionButtonText(this, item)
    binding.btnPositiveMnu.isEnabled = true
    binding.bottomNavShadowMnu.visibility = View.VISIBLE
    binding.bottomNavLayoutMnu.visibility = View.VISIBLE
}
