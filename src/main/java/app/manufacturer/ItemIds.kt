package app.manufacturer

import com.app.tgtg.model.remote.item.BasicItemInformation

/** The item's id as text, under the name that the parcel page's callbacks read (the id's compiled getter). */
val BasicItemInformation.itemId_FvU5WIY: String get() = itemId.value
