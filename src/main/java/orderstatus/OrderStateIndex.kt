package orderstatus

import com.app.tgtg.model.remote.order.OrderState

/**
 * The parcel order's status label's case for each [OrderState], by ordinal (0: no label), in the order
 * of the parcel order's other state switch (app.order.ui.EnumMappings).
 */
object OrderStateIndex {
    @JvmField
    val values: IntArray = IntArray(OrderState.entries.size).also {
        it[OrderState.ACTIVE.ordinal] = 1
        it[OrderState.SHIPPED.ordinal] = 2
        it[OrderState.DELIVERED.ordinal] = 3
        it[OrderState.CANCELLED.ordinal] = 4
        it[OrderState.REFUNDED.ordinal] = 5
        it[OrderState.AUTO_REFUNDED.ordinal] = 6
        it[OrderState.REFUNDED_OR_CANCELLED.ordinal] = 7
    }
}
