/*
 * Price breakdown of a basket: a list of PriceSpecification, empty when the key is missing, and
 * the voucher amount available, null when it is absent.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BasketPriceSpecificationsResponse(
    @SerialName("price_specifications") val priceSpecifications: List<PriceSpecification> = emptyList(),
    @SerialName("total_voucher_amount_available") val totalVoucherAmountAvailable: Price? = null,
)
