@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutines

import app.checkout.MultiCaseSuspendLambda
import app.checkout.ui.CheckoutBottomSheet
import app.consent.ConsentState
import app.startup.ui.StartupFlowLambda
import app.startup.ui.StartupViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by several screens: [caseIndex] selects the body to run,
 * [captured] and [payload] hold the values it works on. The kinds that the tree does not start
 * stand in ActionSuspendLambdaKinds.
 */
class ActionSuspendLambda(captured: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    val captured: Any? = captured
    var payload: Any? = null

    /**
     * The argument order here is payload first, then captured, the reverse of the primary
     * constructor. Swapping them makes the casts in invokeSuspend fail with ClassCastException.
     */
    constructor(payload: Any?, captured: Any?, completion: Continuation<Any?>?, caseIndex: Int) : this(captured, completion, caseIndex) {
        this.payload = payload
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseIndex) {
            2 -> return ActionSuspendLambda(captured as StartupViewModel?, completion as Continuation<Any?>, 2)
            17 -> return ActionSuspendLambda(payload as CheckoutBottomSheet?, captured as List<*>?, completion as Continuation<Any?>, 17)
            else -> throw IllegalArgumentException("ActionSuspendLambda has no case $caseIndex")
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh instance through create and runs it once with a successful Unit
        // result. No body suspends, so the call always returns Unit rather than a suspension
        // marker.
        return (create(p1, p2 as Continuation<*>) as ActionSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        when (caseIndex) {
            2 -> {
                value.getOrThrow()
                val vm = captured as StartupViewModel
                // The presenter turns the screen's events into states, and its states go to the
                // view model as they come; a failure is logged and the observation starts again
                // (StartupFlowLambda, case 0).
                vm.viewModelScope.launch { vm.interactor.observeEvents() }
                vm.viewModelScope.launch {
                    vm.interactor.state
                        .catch(StartupFlowLambda(0, vm, null) as suspend FlowCollector<ConsentState>.(Throwable) -> Unit)
                        .collectLatest(MultiCaseSuspendLambda(vm, null, 4) as suspend (ConsentState) -> Unit)
                }
                return Unit
            }
            else -> {
                value.getOrThrow()
                val checkoutSheet = payload as CheckoutBottomSheet
                val items = captured as List<*>
                val orderState = checkoutSheet.itemsAdapter()
                // Items are submitted before refresh, so the refresh runs after the adapter has
                // the new list.
                orderState.submitItems(items)
                checkoutSheet.refresh()
                return Unit
            }
        }
    }
}
