/*
 * Request body for a paged item search around a point. The nested Builder sets fields one at a
 * time over the defaults of page 1 and page size 20.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the items around origin that match the filter, a page at a time.
 */
@Serializable
data class ListItemRequest(
    val origin: LatLngInfo? = null,
    val radius: Double? = null,
    val filter: SearchFilter? = null,
    val page: Int = 1,
    @SerialName("page_size") val pageSize: Int = 20,
    @SerialName("expand_radius_if_not_enough_items") val expandRadiusIfNotEnoughItems: Boolean = false,
) {
    class Builder {
        /**
         * Starts from the all-default request. Each setter swaps in a copy with one field changed,
         * so when a setter is called twice the last value wins.
         */
        private var request = ListItemRequest()

        fun setFilter(filter: SearchFilter?) = apply { request = request.copy(filter = filter) }

        fun setLocation(origin: LatLngInfo) = apply { request = request.copy(origin = origin) }

        fun setRadius(radius: Double?) = apply { request = request.copy(radius = radius) }

        fun setPage(page: Int) = apply { request = request.copy(page = page) }

        fun setPageSize(pageSize: Int) = apply { request = request.copy(pageSize = pageSize) }

        fun setExpandRadiusIfNotEnoughItems(expand: Boolean) = apply { request = request.copy(expandRadiusIfNotEnoughItems = expand) }

        /**
         * Returns the current immutable instance, so setters called afterwards make new copies and
         * leave the built request untouched.
         */
        fun build() = request
    }
}
