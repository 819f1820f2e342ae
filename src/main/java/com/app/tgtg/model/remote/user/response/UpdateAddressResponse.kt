/*
 * Answer to saving an address: the address id and a list of AddressViolation entries; the id, the
 * list and its items may all be null.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateAddressResponse(
    @SerialName("address_id") val addressId: String? = null,
    @SerialName("violations") val violations: List<AddressViolation?>? = null,
)
