/*
 * Holds one nullable, mutable email string that kotlinx.serialization can encode and decode.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

/**
 * Having no default value, email must appear when decoding, though it may be null.
 */
@Serializable
data class OrderConfirmedEmailRequest(
    var email: String?,
)
