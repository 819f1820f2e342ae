/*
 * Ends the consent flow by dispatching a result bundle with "accepted" set to true, and then a
 * loading event, in that order.
 */
package app.consent

import android.os.Bundle
import events.EventStateHolder
import events.SetResultEvent
import events.ShowLoading

class ConsentRouter(
    private val navigationController: EventStateHolder,
) {
    fun navigateAfterAccept() {
        navigationController.dispatch(
            SetResultEvent(
                Bundle().apply { putBoolean("accepted", true) },
            )
        )
        navigationController.dispatch(ShowLoading())
    }
}
