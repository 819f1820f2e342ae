package com.app.tgtg.model.remote.manufacturer.request

/**
 * What tapping a card of the parcel feed does. Names the server sends that are not listed decode
 * as UNKNOWN (ActionTypeSerializer).
 */
enum class ActionType {
    QUERY,
    NAVIGATE,
    UNKNOWN,
}
