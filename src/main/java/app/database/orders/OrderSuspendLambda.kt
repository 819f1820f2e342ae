@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database.orders

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambda2
import functions.ComposableLambda
import session.SessionAction
import session.SessionHolder
import timeout.IncludeBinding
import app.checkout.SharedStateBase
import kotlinx.coroutines.flow.MutableSharedFlow
import app.compose.snapshot.PendingTask
import app.coroutine.lambda.SuspendLambdaAdapter
import app.coroutine4.AppSuspendLambda
import app.encoding.ValueEncoder
import app.helpers.AppHelpers
import app.item.ui2.Repository
import app.ui.compose6.DispatcherDefault
import app.ui.wrappers.UserInputLock
import com.app.tgtg.model.remote.order.OrderState
import scroll.ScrollController
import scroll.ScrollLambda
import scroll.ScrollMotion

// One suspend block shared by several callers; caseIndex picks the body and how receiver, argument and state are read.
class OrderSuspendLambda(
    val receiver: Any?,
    val argument: Any?,
    val state: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda2(1, completion) {

    var label = 0

    /**
     * The copy keeps receiver, argument, state and caseIndex, so a block restarted through create
     * runs the same case on the same inputs.
     */
    override fun create(completion: Continuation<*>): OrderSuspendLambda =
        OrderSuspendLambda(receiver, argument, state, completion as Continuation<Any?>, caseIndex)

    override fun invoke(p1: Any?): Any? =
        create(p1 as Continuation<*>).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                ValueEncoder.throwIfFailure(result)
                if (label == 0) {
                    label = 1
                    val r = AppHelpers.performOrderRefresh(
                        receiver as AePreCaptureController,
                        argument as String,
                        state as OrderState,
                        this
                    )
                    if (r === COROUTINE_SUSPENDED) return r
                }
                return Unit
            }
            1 -> {
                val n = state as DispatcherDefault
                val m = argument as PromoHost
                val l = receiver as UserInputLock
                if (label == 0) ValueEncoder.throwIfFailure(result)
                // The input lock is released on both normal and thrown exit, except when n is
                // PreventUserInput. The exception is rethrown afterwards, so callers still see a
                // timeout or failure.
                try {
                    if (label == 0) {
                        label = 1
                        // The block built from m gets at most 1500 ms.
                        val r = IncludeBinding.withTimeout(1500L, SuspendLambdaAdapter(m, null, 19), this)
                        if (r === COROUTINE_SUSPENDED) return r
                    } else {
                        ValueEncoder.throwIfFailure(result)
                    }
                } catch (e: Throwable) {
                    if (n != DispatcherDefault.PreventUserInput) {
                        l.releaseInput()
                    }
                    throw e
                }
                if (n != DispatcherDefault.PreventUserInput) {
                    l.releaseInput()
                }
                return Unit
            }
            2 -> {
                val l = receiver as SessionHolder
                ValueEncoder.throwIfFailure(result)
                if (label == 0) {
                    l.setSession(argument)
                    val sessionAction = SessionAction(l, 4)
                    val sharedState = SharedStateBase(state as ComposableLambda, l, null, 25)
                    label = 1
                    val r = androidx.compose.material3.internal.a_2.a(sessionAction, sharedState, this)
                    if (r === COROUTINE_SUSPENDED) return r
                }
                return Unit
            }
            else -> {
                val l = receiver as Repository
                val m = argument
                ValueEncoder.throwIfFailure(result)
                if (label == 0) {
                    (l.pendingTask as PendingTask).setValue(m)
                    val scrollLambda = ScrollLambda(l, 3)
                    val appSuspendLambda = AppSuspendLambda(state as ComposableLambda, l, null, 11)
                    label = 1
                    val r = androidx.compose.foundation.gestures.a_2.d(scrollLambda, appSuspendLambda, this)
                    if (r === COROUTINE_SUSPENDED) return r
                }
                // Scrolling and selection happen only for values the predicate accepts. The
                // position looked up for m is passed to dragTo together with the current flow
                // snapshot.
                if (l.predicate.invoke(m) as Boolean) {
                    val d = (l.scrollMotion() as ScrollMotion).positionOf(m)
                    (l.scrollController as ScrollController).dragTo(d, (l.flow as MutableSharedFlow).snapshot())
                    (l.selectedState as PendingTask).setValue(m)
                    l.onItemSelected(m)
                }
                return Unit
            }
        }
    }
}
