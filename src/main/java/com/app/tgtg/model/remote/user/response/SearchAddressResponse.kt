/*
 * Holds the addresses that an address search found; a missing key gives an empty list.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchAddressResponse(
    @SerialName("addresses") val addresses: List<Address> = emptyList(),
)
