/*
 * Maps its argument according to type. With 0, it sets the semantics content description to the
 * string at items[index] and returns Unit. With any other type, it returns whether the order's
 * orderId equals the orderId of the NpsItem at items[index]; a null orderId gives false.
 */
package app.ui.internal

import app.nps.NpsItem
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as RequestBuilder
import androidx.compose.ui.semantics.contentDescription

class CategoryMapping(
    private val index: Int,
    private val type: Int,
    private val items: List<Any?>
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        return when (type) {
            0 -> {
                val builder = p1 as RequestBuilder
                val key = items[index] as String
                builder.contentDescription = key
                Unit
            }
            else -> {
                val item = p1 as ManufacturerRateableOrder
                val itemOrderId = items[index] as NpsItem
                item.orderId?.let { it == itemOrderId.orderId } ?: false
            }
        }
    }
}
