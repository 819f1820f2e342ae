/*
 * Turns requests for a bottom sheet or a snack bar into events emitted through the shared event
 * holder.
 */
package app.coroutine2

import D5.HelpDeskConstants
import app.coroutine2.ConstraintsParcel as BottomSheetType
import app.events.OpenBottomSheet
import app.events.ShowSnackBar
import com.app.tgtg.model.local.SnackBarType
import events.EventStateHolder

class SnackBarNavigator (private val navigationController: EventStateHolder, helpDeskConstant: HelpDeskConstants) {
    /**
     * BottomSheetType is the import alias of ConstraintsParcel, so callers pass a
     * ConstraintsParcel here.
     */
    fun showSheet(type: BottomSheetType) {
        val newEvent = OpenBottomSheet(type = type)
        navigationController.emitEvent(newEvent)
    }

    fun showSnackBar(snackBarType: SnackBarType){
        val newEvent = ShowSnackBar(snackBarType = snackBarType)
        navigationController.emitEvent(newEvent)
    }
}
