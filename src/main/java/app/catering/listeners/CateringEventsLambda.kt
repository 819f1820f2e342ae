package app.catering.listeners

import android.view.View
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import events.Event
import events.ShowLoading
import kotlin.coroutines.Continuation

/**
 * Shows the catering item page ([kind] 0) the one-off events that the app's view models send it: its loading
 * overlay shows on ShowLoading. Other events are not the page's and pass.
 */
class CateringEventsLambda(
    private val activity: CateringItemDetailsActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Event) -> Unit {
    override suspend fun invoke(event: Event) {
        if (event is ShowLoading) activity.binding.loadingOverlay.visibility = View.VISIBLE
    }
}
