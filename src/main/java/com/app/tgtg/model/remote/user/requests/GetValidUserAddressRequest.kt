/*
 * Serializable request body holding a single country id, sent under the key country_id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetValidUserAddressRequest(
    @SerialName("country_id") val countryId: String,
)
