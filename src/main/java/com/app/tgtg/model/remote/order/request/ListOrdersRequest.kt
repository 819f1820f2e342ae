/*
 * Body of a request for one page of orders.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOrdersRequest(
    @SerialName("paging") val paging: Paging = Paging(),
) {
    /**
     * Defaults: page 0, with 20 orders per page.
     */
    @Serializable
    data class Paging(
        val page: Int = 0,
        val size: Int = 20,
    )
}
