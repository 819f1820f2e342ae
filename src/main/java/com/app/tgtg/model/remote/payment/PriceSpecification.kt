package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The total price of one quantity of an item, and the lines that it is made of (item, delivery, voucher, subtotal).
 */
@Parcelize
@Serializable
data class PriceSpecification(
    @SerialName("quantity") val quantity: Int = 0,
    @SerialName("total") val total: Price? = null,
    @SerialName("specification_lines") val specificationLines: List<SpecificationLine> = emptyList(),
) : Parcelable
