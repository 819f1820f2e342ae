package com.app.tgtg.model.remote.profile.response

import kotlinx.serialization.Serializable

/**
 * What a loyalty card tells the user about.
 */
@Serializable
enum class LoyaltyCardNotificationType {
    STAMP_ADDED,
    CARD_COMPLETED,
    VOUCHER_EXPIRING
}
