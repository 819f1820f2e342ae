package app.orders

/** A call on an order that failed, with its [error]. */
data class OrderError(val error: Throwable)
