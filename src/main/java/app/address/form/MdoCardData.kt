/*
 * Per-row card input: the list passes the row index as pos, isOverview false, and homeCount zero
 * when there are no pickup options.
 */
package app.address.form

import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod

data class MdoCardData(
    val pos: Int,
    val deliveryOptionMethod: DeliveryOptionMethod,
    val selectedPickupOptionId: ParcelDeliveryOptionId?,
    val isOverview: Boolean,
    val homeCount: Int,
    val isMultiItem: Boolean
)
