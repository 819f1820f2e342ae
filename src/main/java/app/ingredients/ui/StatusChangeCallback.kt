/*
 * Reacts to a status change for a loaded item. Kind 0 ignores the argument and dispatches a resize
 * action with the holder's translation status. Any other kind takes the argument as the new
 * subscription flag and dispatches a favorite reminder event for the item.
 */
package app.ingredients.ui

import app.coroutine2.ItemLoaded
import app.events.GetFavoriteReminderClicked
import app.events.ResizeAction
import app.item.ui2.Repository
import app.itemview.listeners.ClickHandler

class StatusChangeCallback(val presenter: ClickHandler, val holder: ItemLoaded, val kind: Int) : (Any?) ->(Unit) {

    override operator fun invoke(it: Any?) {





        when (kind) {
            0 -> {


                val translationStatus = holder.translationStatus


                (presenter.repository as Repository).dispatch(ResizeAction(translationState = translationStatus))



            }

            else -> {
                // The argument must be a non-null Boolean, or this cast throws.
                val subscribe = it as Boolean


                val itemId = holder.item.information.itemId

                val event = GetFavoriteReminderClicked(itemId, subscribe)



                (presenter.repository as Repository).dispatch(event)

            }

        }



    }
}
