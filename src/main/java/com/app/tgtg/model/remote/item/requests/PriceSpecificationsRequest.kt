/*
 * Serializable request body with one required flag, written under the get_full_list key.
 */
package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PriceSpecificationsRequest(
    @SerialName("get_full_list")
    val getFullList: Boolean,
)
