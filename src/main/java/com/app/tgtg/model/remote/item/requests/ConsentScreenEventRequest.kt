/*
 * Request body that sends tracking events under "events", an empty list by default.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentScreenEventRequest(
    @SerialName("events") val events: List<TrackingEventRequest> = emptyList(),
)
