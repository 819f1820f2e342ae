package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * The life of an order. Names the server sends that are not listed here decode as UNKNOWN.
 */
@Serializable(with = OrderStateSerializer::class)
enum class OrderState {
    CANDIDATE,
    ACTIVE,
    UNREDEEMED,
    REDEEMED,
    NOT_COLLECTED,
    COLLECTION_OFFERED,
    COLLECTION_DELEGATED,
    CANCELLED,
    REFUNDED,
    AUTO_REFUNDED,
    REFUNDED_OR_CANCELLED,
    SHIPPED,
    DELIVERED,
    MINIMISED,
    UNKNOWN,
}
