package com.app.tgtg.model.remote.invitation

import kotlinx.serialization.Serializable

/**
 * Whether an invitation to collect an order waits for a friend, was taken, or was withdrawn.
 */
@Serializable
enum class InvitationState {
    PENDING,
    ACCEPTED,
    DISABLED
}
