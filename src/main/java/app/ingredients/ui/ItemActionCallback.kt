/*
 * Turns a click on a loaded item into the action chosen by kind, which is fixed when the callback
 * is built. Most kinds wrap the item's data in an event and dispatch it through the presenter's
 * repository, while kinds 1, 3 and 5 call presenter methods directly.
 */
package app.ingredients.ui

import app.coroutine2.ItemLoaded
import app.events.DynamicPriceClicked
import app.events.FilterAction
import app.events.GetFavoriteReminderClicked
import app.events.GoToStore
import app.events.ItemDetailsEvent
import app.item.ui.getOrCreateStoreInformation
import app.item.ui2.Repository
import app.itemview.listeners.ClickHandler

class ItemActionCallback(val holder: ItemLoaded, val presenter: ClickHandler, val kind: Int) :
    ()->(Unit) {


    /**
     * Takes presenter before holder and passes them on in the primary constructor's order.
     */
    constructor(presenter: ClickHandler, holder: ItemLoaded, kind: Int) : this(
        holder,
        presenter,
        kind
    )

    override operator fun invoke() {


        when (kind) {
            0 -> {

                val item = holder.item

                (presenter.repository as Repository).dispatch(ItemDetailsEvent(item))

            }

            1 -> {

                // Nothing happens when the pickup location has no coordinates.
                holder.item.pickupLocation.latLngInfo?.let {
                    presenter.showPickupLocation(it)
                }

            }


            2 -> {

                val storeInformation = holder.item.getOrCreateStoreInformation()
                val event = GoToStore(storeInformation)

                (presenter.repository as Repository).dispatch(event)

            }

            3 -> {

                presenter.openItem(holder.item)

            }


            4 -> {

                val itemId = holder.item.information.itemId

                // Requests the opposite of the current state, so a subscribed item sends false and
                // an unsubscribed one sends true.
                val subscribe = holder.item.subscribedForNotification.not()

                val event = GetFavoriteReminderClicked(itemId, subscribe)

                (presenter.repository as Repository).dispatch(event)

            }

            5 -> {

                presenter.openItem(holder.item)

            }
            6 ->{
                // No event is dispatched for items without dynamic price info.
                if(holder.item.information.dynamicPriceInfo != null)
                {
                    val event = DynamicPriceClicked(holder.item)
                    (presenter.repository as Repository).dispatch(event)
                }
            }


            else -> {

                // Any kind outside 0 to 6, including negative values, reaches this branch.
                val event = FilterAction(holder.item)

                (presenter.repository as Repository).dispatch(event)
            }


        }

    }

}
