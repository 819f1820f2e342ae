package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** One change to an order after it was bought: what changed ([type]) and when ([timestamp], as the backend gives it). */
@Serializable
data class Changes(
    val type: UpdateNotificationType,
    val timestamp: String? = null,
)
