/*
 * Holds a story card element with optional text and image, which can be decoded from JSON and
 * passed between Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name picks this class when decoding ElementMnuV2 polymorphically, and the custom
 * serializer reads the JSON key "type" into elementType.
 */
@Serializable
@SerialName("MANUFACTURER_STORY_CARD")
@Parcelize
data class InfoMnuV2(
    val text: String?,
    val image: String?,
    @SerialName("type")
    @Serializable(with = AdapterItemTypeSerializer::class)
    override val elementType: AdapterItemType?
) : ElementMnuV2(), Parcelable
