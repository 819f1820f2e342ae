/*
 * Serializable page of OrdersData with its ItemsListPaging; neither field has a default, so both
 * must be present to decode.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.user.response.ItemsListPaging
import kotlinx.serialization.Serializable

@Serializable
data class CharityOrderHistoryResponse(
    val paging: ItemsListPaging,
    val data: List<OrdersData>,
)
