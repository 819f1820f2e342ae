/*
 * Holds a pickup window's start and end dates, read from the JSON keys "start" and "end" through
 * DateSerializer; a missing key leaves that date null.
 */
package com.app.tgtg.model

import com.app.tgtg.model.remote.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupIntervalDateObject (
    @SerialName("start") @Serializable(DateSerializer::class) private var pickupStart: Date? = null,
    @SerialName("end") @Serializable(DateSerializer::class) private var pickupEnd: Date? = null
)
