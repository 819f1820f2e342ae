package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parcel feed's category carousel (the JSON type CATEGORY_CAROUSEL): the categories that the feed's carousel
 * shows, each the navigation key of the section that it leads to.
 */
@Serializable
@SerialName("CATEGORY_CAROUSEL")
data class CategoryCarouselMnuV2(
    val categories: List<CategoryNavigationCard> = emptyList(),
    @SerialName("type")
    @Serializable(with = AdapterItemTypeSerializer::class)
    override val elementType: AdapterItemType? = null,
) : ElementMnuV2()
