package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A group of the parcel feed and its elements.
 */
@Serializable
data class GroupMnuV2(
    @SerialName("type") val type: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("elements") val elements: List<ElementMnuV2> = emptyList(),
)
