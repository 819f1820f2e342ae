/*
 * Request body carrying a nullable user id, serialized as user_id, and a nullable list of tracking
 * events.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.UserId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackingEventsRequest(@SerialName("user_id") var userId: UserId? = null, var events: List<TrackingEventRequest>? = null)
