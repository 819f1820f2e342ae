/*
 * Order component carrying one order type. Equality and hash use only orderType, so instances with
 * the same type match, and toString prints Primary(orderType=...).
 */
package app.ui.compose

import app.order.ui2.OrderComponents
import com.app.tgtg.model.remote.order.OrderType

class PrimaryOrderState(
    val orderType: OrderType,
) : OrderComponents() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimaryOrderState) return false
        return orderType == other.orderType
    }

    override fun hashCode(): Int {
        return orderType.hashCode()
    }

    override fun toString(): String {
        return "Primary(orderType=$orderType)"
    }
}
