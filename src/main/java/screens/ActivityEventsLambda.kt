package screens

import android.view.View
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import events.Event
import events.ShowLoading
import kotlin.coroutines.Continuation

/**
 * Shows a screen the one-off events that the app's view models send it; [kind] names the screen: 4 the parcel item
 * page, whose loading view shows on ShowLoading. Other events are not the page's and pass.
 */
class ActivityEventsLambda(
    private val activity: Any,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Event) -> Unit {
    override suspend fun invoke(event: Event) {
        when (kind) {
            4 -> if (event is ShowLoading) (activity as ManufacturerItemDetailsActivity).binding.loadingView.visibility = View.VISIBLE
            else -> throw IllegalArgumentException("ActivityEventsLambda has no kind $kind")
        }
    }
}
