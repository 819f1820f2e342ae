package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One tracking event that the app queued, as sent to the server.
 */
@Serializable
data class TrackingEventRequest(
    @SerialName("name") val name: String,
    @SerialName("timestamp") val timestamp: String,
    @SerialName("properties") val properties: Map<String, String> = emptyMap(),
)
