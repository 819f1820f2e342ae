/*
 * Paging metadata for an item list, where size and page are required and missing totals default to
 * zero.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemsListPaging(
    val size: Int,
    val page: Int,
    @SerialName("total_pages") val totalPages: Int = 0,
    @SerialName("total_elements") val totalElements: Int = 0,
)
