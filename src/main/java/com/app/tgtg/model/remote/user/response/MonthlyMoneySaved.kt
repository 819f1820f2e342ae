package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The money saved in one month.
 */
@Serializable
data class MonthlyMoneySaved(
    @SerialName("month") val month: String? = null,
    @SerialName("money_saved") val value: Price? = null,
)
