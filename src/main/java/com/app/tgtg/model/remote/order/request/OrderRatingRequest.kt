package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The rating of a collected order.
 */
@Serializable
data class OrderRatingRequest(
    @SerialName("overall") val overall: RatingCategory,
    @SerialName("service") val service: RatingCategory,
    @SerialName("quality") val quality: RatingCategory,
    @SerialName("variety") val variety: RatingCategory,
    @SerialName("quantity") val quantity: RatingCategory,
    @SerialName("usp") val usp: RatingCategory,
    @SerialName("bought_anything_else") val boughtAnythingElse: Boolean? = null,
    @SerialName("shopped_before") val shoppedBefore: Boolean? = null,
    @SerialName("went_for_surprise_bag") val wentForSurpriseBag: Boolean? = null,
    @SerialName("content_description") val contentDescription: String? = null,
    @SerialName("amount_spent") val amountSpent: String? = null,
)
