/*
 * Holds the money saved, split into MonthlyMoneySaved entries, plus a total Price; missing entries
 * give an empty list, and a missing total gives null.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MoneySavedResponse(
    @SerialName("money_saved") val moneySavedList: List<MonthlyMoneySaved> = emptyList(),
    @SerialName("total") val total: Price? = null,
)
