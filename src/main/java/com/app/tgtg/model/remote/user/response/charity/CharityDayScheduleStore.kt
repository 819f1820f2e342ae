package com.app.tgtg.model.remote.user.response.charity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store that a charity collects from on a day, and when.
 */
@Parcelize
@Serializable
data class CharityDayScheduleStore(
    @SerialName("store_name") val storeName: String? = null,
    @SerialName("latitude") val latitude: Double = 0.0,
    @SerialName("longitude") val longitude: Double = 0.0,
    @SerialName("start_time") val startTime: String? = null,
    @SerialName("end_time") val endTime: String? = null,
    @SerialName("collector_type") val collectorType: CharityPlanCollectorType? = null,
) : Parcelable
