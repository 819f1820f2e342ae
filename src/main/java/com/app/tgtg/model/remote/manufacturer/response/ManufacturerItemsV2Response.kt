package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.GroupMnuV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parcel feed: its groups of elements, and the counts that tracking reports.
 */
@Serializable
data class ManufacturerItemsV2Response(
    @SerialName("groups") val groups: List<GroupMnuV2> = emptyList(),
    @SerialName("event_data") val eventData: ManufacturerEventData = ManufacturerEventData(),
)
