/*
 * Defines four refund states as enum constants, one of them named UNKNOWN.
 */
package com.app.tgtg.model.remote.support.response

enum class RefundState {
    AUTO_REFUNDED,
    AUTO_REFUND_OFFER_EXPIRED,
    AUTO_REFUND_REFUSED,
    UNKNOWN
}
