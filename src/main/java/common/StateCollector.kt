package common

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import events.GoToActivityEvent
import events.SetResultEvent
import events.ShowToastEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Carries out the navigation events that a screen's view models send ([kind] names the screen: 2 the
 * authentication screens, 6 the charity order, 11 the bucket list): a toast, another screen opened, a result handed
 * back as the screen closes, or a function of the activity (the order screens' view model) run on it. Other events
 * are the screen content's to show.
 */
class StateCollector(private val activity: Activity, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (value) {
            is Function1<*, *> -> (value as (Activity) -> Unit)(activity)
            is ShowToastEvent -> Toast.makeText(activity, value.message, Toast.LENGTH_SHORT).show()
            is GoToActivityEvent -> activity.startActivity(Intent(activity, value.activityClass).putExtras(value.extras))
            is SetResultEvent -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtras(value.result))
                activity.finish()
            }
        }
    }
}
