@file:JvmName("ItemUiFunctions")

package app.item.ui

import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

// The other call forms of ItemUiUtils' item helpers, as their callers write them; each hands on to it.

fun getOrCreateStoreInformation(item: BasicItem): StoreInformation = item.getOrCreateStoreInformation()

fun getOrCreatePickupInterval(item: BasicItem): PickupInterval = item.getOrCreatePickupInterval()

fun BasicItem.getItemTypeName(): String? = getItemTypeName(this)
