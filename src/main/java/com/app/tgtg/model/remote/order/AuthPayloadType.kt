package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * What the payload of an additional payment authorization holds.
 */
@Serializable
enum class AuthPayloadType {
    ADYEN_AUTH_PAYLOAD,
    SATISPAY_AUTH_PAYLOAD
}
