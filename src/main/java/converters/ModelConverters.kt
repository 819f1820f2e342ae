package converters

import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Icon
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * How the local tables' columns read back into the models: ids and enums from their text, lists from JSON text;
 * a NULL column gives null.
 */
object ModelConverters {
    fun toOrderId(value: String): OrderId = OrderId(value)

    fun toOrderState(value: String): OrderState = OrderState.valueOf(value)

    fun toPaymentState(value: String?): PaymentState? = value?.let { PaymentState.valueOf(it) }

    fun toCancellingEntity(value: String?): CancellingEntity? = value?.let { CancellingEntity.valueOf(it) }

    fun toIconList(value: String?): List<Icon>? = value?.let { Json.decodeFromString(ListSerializer(Icon.serializer()), it) }
}
