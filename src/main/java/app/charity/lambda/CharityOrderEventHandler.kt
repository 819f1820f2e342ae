/*
 * Dispatches a value according to a mode number fixed at construction. Some modes launch
 * coroutines on the activity's lifecycle scope, others launch them on its view model's scope, and
 * one refreshes the activity directly. The value's type must match the mode, because each branch
 * casts it unchecked and a mismatch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charity.lambda

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.checkout.OrderChangesLambda
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambda2
import app.events.EventPayload
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.Changes
import kotlinx.coroutines.launch

// Handles the values delivered to [activity]; [mode] selects what is done with them.
class CharityOrderEventHandler(
    private val activity: CharityOrderActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val event = value as EventPayload
                val activity = activity
                // Only events whose status is 11 start the coroutine; all others are ignored.
                if (event.status == 11) {
                    activity.lifecycleScope.launch(block = SuspendLambda2(activity, null, 2))
                }
            }
            1 -> {
                // The Boolean is only cast, never read, so any Boolean triggers the same refresh.
                value as Boolean
                val activityParam = activity
                activityParam.refresh()
            }
            2 -> {
                val changes = value as Changes
                val activityParam = activity
                val vm = activityParam.viewModel
                // Launching on viewModelScope lets the work outlive the activity across
                // configuration changes, unlike the lifecycleScope branches.
                vm.viewModelScope.launch(block = OrderChangesLambda(vm, changes, null, 13))
            }
            3 -> {
                val changes = value as Changes
                val activityParam = activity
                val vm = activityParam.viewModel
                vm.viewModelScope.launch(block = OrderChangesLambda(vm, changes, null, 13))
            }
            else -> {
                val intValue = value as Int
                val activityParam = activity
                activityParam.lifecycleScope.launch(
                    block = CharityOrderValueLambda(activityParam, intValue, null, 0)
                )
            }
        }
    }
}
