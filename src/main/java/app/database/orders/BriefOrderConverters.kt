package app.database.orders

import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.order.OrderType

/**
 * How the BriefOrder table stores its enum columns: by name.
 */
class BriefOrderConverters {
    fun orderTypeToString(orderType: OrderType): String = orderType.name

    fun changeStateToString(changeState: BriefOrderChangeState): String = changeState.name

    companion object {
        fun toOrderType(value: String): OrderType = OrderType.valueOf(value)

        fun toChangeState(value: String): BriefOrderChangeState = BriefOrderChangeState.valueOf(value)
    }
}
