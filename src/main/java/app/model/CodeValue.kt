/*
 * Order component whose description is exactly its given string.
 */
package app.model

import app.order.ui2.OrderComponents

class CodeValue(val value: String) : OrderComponents() {
    override fun describe(): String {
        return value
    }
}
