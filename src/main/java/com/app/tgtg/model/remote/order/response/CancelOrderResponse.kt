/*
 * Serializable response whose optional state is decoded with CancelOrderErrorStateSerializer
 * instead of the default serializer; a missing field gives null.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.CancelOrderErrorStateSerializer
import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    @Serializable(with = CancelOrderErrorStateSerializer::class)
    val state: CancelOrderState? = null
)
