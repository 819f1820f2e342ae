/*
 * Gives each snack bar type the fixed English text it shows, with the two added-to-favourite types
 * sharing one message.
 */
package app.events

import com.app.tgtg.model.local.SnackBarType

/** The text that a snack bar of this type shows. */
fun SnackBarType.message(): String = when (this) {
    // The when has no else branch, so it must cover every SnackBarType value to compile, and a new
    // type needs its own branch here.
    SnackBarType.ADDED_TO_FAVORITE, SnackBarType.ITEM_VIEW_ADDED_TO_FAVORITE -> "Added to your favourites"
    SnackBarType.FAVORITE_REMINDER -> "We'll remind you when this store has food to save"
    SnackBarType.FAVORITE_REMINDER_OFF -> "Reminder turned off"
    SnackBarType.FAVORITE_REMINDER_UPDATED -> "Reminder updated"
    SnackBarType.FAVORITE_CUSTOM_REMINDER_SET -> "Custom reminder set"
    SnackBarType.SOLD_OUT_ONE_TIME_REMINDER -> "We'll remind you next time it's available"
    SnackBarType.SOLD_OUT_RECURRING_REMINDER -> "We'll remind you every time it's available"
    SnackBarType.SOMETHING_WENT_WRONG -> "Something went wrong"
}
