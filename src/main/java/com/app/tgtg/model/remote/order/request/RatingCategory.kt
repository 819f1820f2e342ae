package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The stars, the chosen reasons and the comment that the user gave for one side of an order.
 */
@Serializable
data class RatingCategory(
    @SerialName("rating") val rating: Int? = null,
    @SerialName("reasons") val reasons: List<String>? = null,
    @SerialName("comment") val comment: String? = null,
)
