/*
 * Wraps saved payment methods decoded from a serialized response.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list has no default value, so decoding fails when its key is missing.
 */
@Serializable
data class SavedPaymentMethodsResponse(
    @SerialName("consumer_saved_psp_payment_methods")
    val savedPaymentMethods: List<SavedPaymentMethod>
)
