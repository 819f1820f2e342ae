/*
 * Data for one selectable delivery option row, pairing a pickup option with its delivery method.
 */
package app.address.form

import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal

data class DeliveryOptionItemElement(
    val pickupOptionLocal: PickupOptionLocal,
    val deliveryOptionMethod: DeliveryOptionMethod,
    override val elementId: String
) : DeliveryOptionElement
