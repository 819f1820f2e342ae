/*
 * Body that acknowledges one notification by its id, which may be null.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AcknowledgeAlwaysOnC2CNotificationRequest(
    @SerialName("notification_id") val notificationId: String? = null,
)
