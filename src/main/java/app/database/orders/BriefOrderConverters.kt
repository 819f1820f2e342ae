/*
 * Turns the order tables' enum columns into their constant names and back, and stores list columns
 * as JSON text. The writers are instance methods; the readers for order type, change state and URL
 * lists sit in the companion. A stored name must match a constant exactly, so renaming an enum
 * constant breaks reading rows already saved.
 */
package app.database.orders

import com.app.tgtg.model.remote.brief.BriefOrderChangeState
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.item.ItemCategory
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.order.OrderType
import kotlinx.serialization.json.Json
import pendingaction.PendingActionType

/**
 * How the BriefOrder and orders tables store their enum and list columns: enums by name, lists as
 * JSON text.
 */
class BriefOrderConverters {
    fun orderTypeToString(orderType: OrderType): String = orderType.name

    fun changeStateToString(changeState: BriefOrderChangeState): String = changeState.name

    fun itemCategoryToString(itemCategory: ItemCategory): String = itemCategory.name

    fun deliveryMethodToString(deliveryMethod: DeliveryMethod): String = deliveryMethod.name

    fun deliveryOptionMethodToString(deliveryOptionMethod: DeliveryOptionMethod): String = deliveryOptionMethod.name

    fun userAddressTypeToString(userAddressType: PendingActionType): String = userAddressType.name

    companion object {
        /**
         * valueOf throws IllegalArgumentException when the text matches no constant name,
         * including on a case difference.
         */
        fun toOrderType(value: String): OrderType = OrderType.valueOf(value)

        fun toChangeState(value: String): BriefOrderChangeState = BriefOrderChangeState.valueOf(value)

        /**
         * A null list stays a null column rather than the text null; a list of a and b is stored
         * as ["a","b"].
         */
        fun urlsToString(urls: List<String>?): String? = urls?.let { Json.encodeToString(it) }

        fun toUrls(value: String): List<String> = Json.decodeFromString(value)
    }
}
