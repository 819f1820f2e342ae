package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The span of days (yyyy-MM-dd) whose pickup schedule the charity asks for. */
@Serializable
data class CharityScheduleRequest(
    @SerialName("start_date") val startDate: String,
    @SerialName("end_date") val endDate: String,
)
