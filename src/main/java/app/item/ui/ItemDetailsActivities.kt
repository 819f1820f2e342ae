package app.item.ui

import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType

/** The screen that shows an item of this kind: a parcel's, a catering offer's, a flash sale's, or the item view. */
fun BasicItem.getItemDetailsActivityClass(): Class<*> = when (itemType) {
    ItemType.MANUFACTURER -> ManufacturerItemDetailsActivity::class.java
    ItemType.CATERING -> CateringItemDetailsActivity::class.java
    ItemType.FLASH_SALES -> SeltaRiaItemActivity::class.java
    else -> ItemViewActivityLegacy::class.java
}
