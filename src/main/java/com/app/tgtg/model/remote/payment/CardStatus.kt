package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/**
 * Whether a saved card can still be used.
 */
@Serializable
enum class CardStatus {
    ACTIVE,
    EXPIRED
}
