package dao

import androidx.sqlite.SQLiteConnection
import com.app.tgtg.model.remote.order.OrderState

/**
 * A write to the orders table on a connection; [kind] 1 sets the state of the order whose id is [orderId].
 */
class UpdateOrderFunction(val dao: OrderDao_Impl, val state: OrderState, val orderId: String, val kind: Int) :
    (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        1 -> connection.prepare("UPDATE orders SET state = ? WHERE orderId = ?").use { stmt ->
            stmt.bindText(1, state.name)
            stmt.bindText(2, orderId)
            stmt.step()
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
