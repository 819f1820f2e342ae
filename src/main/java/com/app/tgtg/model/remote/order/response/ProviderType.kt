package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/**
 * Whether a payment method is a new one or a card saved with the provider.
 */
@Serializable
enum class ProviderType {
    ADYEN,
    ADYEN_SAVED_PAYMENT,
    SATISPAY,
    VOUCHER,
}
