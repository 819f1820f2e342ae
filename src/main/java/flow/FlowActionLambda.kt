package flow

import android.view.View
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import events.Event
import events.ShowLoading
import kotlin.coroutines.Continuation

/**
 * Shows a screen the one-off events that the app's view models send it; [kind] names the screen: 23 the legacy item
 * page, whose loading view shows on ShowLoading. Other events are not the page's and pass.
 */
class FlowActionLambda(
    private val activity: Any,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Event) -> Unit {
    override suspend fun invoke(event: Event) {
        when (kind) {
            23 -> if (event is ShowLoading) (activity as ItemViewActivityLegacy).binding.loadingView.visibility = View.VISIBLE
            else -> throw IllegalArgumentException("FlowActionLambda has no kind $kind")
        }
    }
}
