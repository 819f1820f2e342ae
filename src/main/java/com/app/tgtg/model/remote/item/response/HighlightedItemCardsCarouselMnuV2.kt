package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An element of the parcel feed: a carousel of highlighted item cards (the feed's impressions count it as one row). */
@Serializable
@SerialName("HIGHLIGHTED_ITEM_CARDS_CAROUSEL")
data class HighlightedItemCardsCarouselMnuV2(
    @Serializable(with = AdapterItemTypeSerializer::class)
    @SerialName("type")
    override val elementType: AdapterItemType?,
) : ElementMnuV2()
