/*
 * Checkout event for an item; timestamp defaults to creation time in epoch milliseconds.
 */
package app.events

import com.app.tgtg.model.remote.item.response.BasicItem
import events.Event

data class GoToCheckout(
    val item: BasicItem,
    val returnUrl: String = "adyencheckout://itemviewnew.example",
    val fillerType: String?,
    val timestamp: Long = System.currentTimeMillis()
) : Event
