package com.app.tgtg.model.remote.order

/**
 * The outcome of cancelling an order. Other names decode as UNKNOWN (CancelOrderErrorStateSerializer).
 */
enum class CancelOrderState {
    SUCCESS,
    ALREADY_CANCELLED,
    CANCEL_DEADLINE_EXCEEDED,
    UNKNOWN,
}
