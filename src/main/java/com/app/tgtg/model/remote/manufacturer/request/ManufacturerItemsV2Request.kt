/*
 * Builds the parcel feed request body. The companion lists every entry name of AdapterItemType,
 * ElementType and ActionType except UNKNOWN, ready to pass as the supported types.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the parcel feed, telling the server which groups, elements and actions the app draws.
 */
@Serializable
data class ManufacturerItemsV2Request(
    @SerialName("supported_group_types") val groupTypes: List<String>,
    @SerialName("supported_element_types") val elementTypes: List<String>,
    @SerialName("supported_action_types") val actionTypes: List<String>,
    @SerialName("search_query") val searchQuery: String = "",
) {
    companion object {
        /**
         * These lists are built once, when the companion is first used, and follow each enum's
         * declaration order. Filtering out UNKNOWN keeps the fallback entry out of what the app
         * says it supports.
         */
        val knownGroupTypes: List<String> = AdapterItemType.entries.filter { it != AdapterItemType.UNKNOWN }.map { it.name }
        val knownElementTypes: List<String> = ElementType.entries.filter { it != ElementType.UNKNOWN }.map { it.name }
        val knownActionTypes: List<String> = ActionType.entries.filter { it != ActionType.UNKNOWN }.map { it.name }
    }
}
