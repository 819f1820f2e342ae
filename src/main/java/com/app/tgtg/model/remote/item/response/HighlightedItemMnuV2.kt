/*
 * Models a highlighted entry in a list of ElementMnuV2 elements, carrying one item, that can be
 * both JSON-decoded and passed between Android components.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "HIGHLIGHTED_ITEM" is the class's serial name, used to pick this subclass when decoding
 * polymorphically; elementType is nullable and reads "type" through AdapterItemTypeSerializer.
 */
@Serializable
@SerialName("HIGHLIGHTED_ITEM")
@Parcelize
data class HighlightedItemMnuV2(
    @SerialName("item") val item: BaseItemMnuV2,
    @SerialName("type") @Serializable(with = AdapterItemTypeSerializer::class) override val elementType: AdapterItemType?
) : ElementMnuV2(), Parcelable
