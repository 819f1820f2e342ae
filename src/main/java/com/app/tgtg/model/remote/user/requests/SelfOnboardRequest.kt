/*
 * Holds a country id and store name, serialized under the keys "country_id" and "store_name".
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SelfOnboardRequest(
    @SerialName("country_id") val countryId: String,
    @SerialName("store_name") val storeName: String,
)
