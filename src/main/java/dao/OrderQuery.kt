package dao

import androidx.sqlite.SQLiteConnection

/**
 * A read of the orders table on a connection; [kind] 0 reads the order whose id is [orderId], or null.
 */
class OrderQuery(val orderId: String, val dao: OrderDao_Impl, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        0 -> connection.prepare("SELECT * FROM orders WHERE orderId = ?").use { stmt ->
            stmt.bindText(1, orderId)
            if (stmt.step()) dao.readOrder(stmt) else null
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
