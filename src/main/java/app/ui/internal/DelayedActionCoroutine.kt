/*
 * Implements a suspend lambda as a two-state machine: invoke builds a fresh instance through
 * create and runs it, which waits 500 ms and then requests focus on state. In state 0, label is
 * set to 1 before suspending, so resumption after the delay enters the second branch and falls
 * through to requestFocus. If the delay completes without suspending, focus is requested at once.
 * Any other label throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.internal

import app.encoding.ValueEncoder
import androidx.compose.ui.focus.FocusRequester as ComposableLambdaFactory
import kotlin.coroutines.Continuation
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda as SuspendLambda2
import kotlin.coroutines.intrinsics.CoroutineSingletons

/** Waits 500 ms, then asks [state] for the focus. */
@Suppress("UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")
class DelayedActionCoroutine(
    @JvmField val state: ComposableLambdaFactory,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    /**
     * variant is copied into the new instance but changes nothing, so all three branches build the
     * same coroutine.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (variant) {
            0 -> DelayedActionCoroutine(state, continuation, 0)
            1 -> DelayedActionCoroutine(state, continuation, 1)
            else -> DelayedActionCoroutine(state, continuation, 2)
        } as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ValueEncoder.throwIfFailure(result)
                label = 1
                if (CoroutineLauncher.delay(500L, this) == suspended) {
                    return suspended
                }
            }

            1 -> {
                ValueEncoder.throwIfFailure(result)
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        state.requestFocus()
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return (create(scope, completion) as DelayedActionCoroutine)
            .invokeSuspend(Result.success(Unit))
    }
}
