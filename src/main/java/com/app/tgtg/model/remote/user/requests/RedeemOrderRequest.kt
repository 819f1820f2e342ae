/*
 * Body that redeems an order, with an optional redeemed_at time string.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemOrderRequest(
    @SerialName("redeemed_at") val redeemedAt: String? = null,
)
