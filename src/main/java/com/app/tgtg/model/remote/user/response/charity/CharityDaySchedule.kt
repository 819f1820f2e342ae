package com.app.tgtg.model.remote.user.response.charity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One day of a charity's pickup plan. The JSON "type" tells whether the charity collects that day.
 */
@Serializable
sealed class CharityDaySchedule {
    abstract val date: String

    @Serializable
    @SerialName("AVAILABLE")
    data class Available(
        override val date: String,
        @SerialName("collector_type") val collectorType: CharityPlanCollectorType? = null,
        @SerialName("partner_stores") val partnerStores: List<CharityHomePartnerStore> = emptyList(),
    ) : CharityDaySchedule()

    @Serializable
    @SerialName("UNAVAILABLE")
    data class Unavailable(override val date: String) : CharityDaySchedule()
}
