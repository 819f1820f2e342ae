package handler

import request.OrderRequest

/** Takes a reserved order on to its payment. */
interface OrderRequestHandler : OrderRequest {
    /** The order was reserved at [orderCreatedAt] (epoch milliseconds, as text). */
    fun showSuccess(orderCreatedAt: String)
}
