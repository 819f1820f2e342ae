/*
 * Counts of available and sold-out items in the parcel feed, each zero when the server omits it.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ManufacturerEventData(
    @SerialName("available_item_count") val availableItemCount: Int = 0,
    @SerialName("sold_out_item_count") val soldOutItemCount: Int = 0,
)
