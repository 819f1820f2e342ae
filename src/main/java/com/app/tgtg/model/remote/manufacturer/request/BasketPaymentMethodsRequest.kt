/*
 * Body asking for a basket's payment methods: supportedTypes is required and holds
 * PaymentMethodsRequestItem entries, while countryCode is optional and null by default.
 */
package com.app.tgtg.model.remote.manufacturer.request

import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BasketPaymentMethodsRequest(
    @SerialName("supported_types") val supportedTypes: ArrayList<PaymentMethodsRequestItem>,
    @SerialName("country_code") val countryCode: String? = null,
)
