/*
 * Whether the profile tab shows the new-voucher tooltip; false when the server omits it.
 */
package com.app.tgtg.model.remote.profile.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProfileVoucherTooltip(
    @SerialName("show_new_voucher_tooltip") val showNewVoucherTooltip: Boolean = false,
)
