/*
 * Pairs a left and a right BaseItemMnuV2 into one ElementMnuV2 that is decoded from JSON and can
 * be parcelled; either side may be null.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DUO_ITEMS is the serial name of this class, the type tag used when it is decoded as a
 * polymorphic subtype; the type key is read into elementType through AdapterItemTypeSerializer.
 */
@Parcelize
@Serializable
@SerialName("DUO_ITEMS")
data class DuoMnu(
    @SerialName("left_item")
    val itemLeft: BaseItemMnuV2?,
    @SerialName("right_item")
    val itemRight: BaseItemMnuV2?,
    @SerialName("type")
    @Serializable(with = AdapterItemTypeSerializer::class)
    override val elementType: AdapterItemType?,
) : ElementMnuV2(), Parcelable
