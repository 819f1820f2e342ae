package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * Whether a voucher can be used. [stateString] is the line that a voucher in this state shows (with a date where it
 * has one).
 */
@Serializable
enum class VoucherState(val stateString: Int) {
    ACTIVE(R.string.voucher_state_active),
    PENDING(R.string.voucher_state_pending),
    USED(R.string.voucher_state_used),
    EXPIRED(R.string.voucher_state_expired)
}
