/*
 * Heading row for a delivery method with an optional price, counted alongside separators when
 * numbering item cards.
 */
package app.address.form

import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.payment.Price

data class DeliveryOptionTitleElement(
    val price: Price?,
    val deliveryOptionMethod: DeliveryOptionMethod,
    override val elementId: String
) : DeliveryOptionElement
