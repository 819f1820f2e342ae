package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The carousel of items shown above the discover buckets.
 */
@Serializable
data class HeroComponentResponse(
    @SerialName("items") val items: List<BasicItem>? = null,
)
