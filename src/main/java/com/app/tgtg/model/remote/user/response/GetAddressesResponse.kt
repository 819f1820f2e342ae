/*
 * Holds the user's saved addresses and the field requirements for addresses. Entries of the list
 * may be null; a missing list reads as empty, and missing requirements as null.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAddressesResponse(
    @SerialName("addresses") val addresses: List<UserAddress?> = emptyList(),
    @SerialName("address_field_requirements") val addressFieldRequirements: List<AddressFieldRequirement>? = null,
)
