package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * The outcome of adding a voucher code.
 */
@Serializable
enum class AddVoucherState {
    OK,
    ACTIVE,
    PENDING,
    ALREADY_EXISTS,
    DE_ACTIVE,
    EXPIRED,
    SELF_USE,
    VALIDATION_FAIL,
    FAIL
}
