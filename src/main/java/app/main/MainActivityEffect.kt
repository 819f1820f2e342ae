/*
 * Builds one of two one-shot coroutine bodies that act on a MainActivity with a shared
 * MutableState. Kind 0 launches a ContactUsSuspendLambda through CoroutineLauncher and returns
 * without waiting for it. Every other kind posts a LoyaltyCardList runnable to the activity's
 * content view. Neither body suspends, so no label is kept.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import androidx.compose.runtime.MutableState as Z_2
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope as x_2
import androidx.lifecycle.k0_2
import tasks.ContactUsSuspendLambda
import app.ui.LoyaltyCardList
import com.app.tgtg.feature.main.MainActivity

class MainActivityEffect(
    @JvmField val activity: MainActivity,
    @JvmField val state: Z_2<*>,
    continuation: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation as kotlin.coroutines.Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Kind 0 is copied as 0, and any other kind becomes 1. The same activity and state are carried
     * over.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        when (kind) {
            0 -> {
                val state = this.state
                return MainActivityEffect(activity, state, completion, 0)
            }
            else -> {
                val state = this.state
                return MainActivityEffect(activity, state, completion, 1)
            }
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val scope = o as x_2?
        val completion = o1 as kotlin.coroutines.Continuation<*>
        return when (kind) {
            0 -> (create(scope, completion) as MainActivityEffect).invokeSuspend(Unit)
            else -> (create(scope, completion) as MainActivityEffect).invokeSuspend(Unit)
        }
    }

    /**
     * Each call runs the whole body again, since there is no label to skip work already done.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val state = this.state
        val activity = this.activity
        when (kind) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                // This is fire and forget: the launched lambda gets the same state, so any value
                // it stores reaches the caller through that state.
                CoroutineLauncher.launch(k0_2.e(activity), null, null, ContactUsSuspendLambda(activity, state, null, 18), 3)
                return Unit
            }
            else -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                // This throws a NullPointerException if binding has not been set yet.
                val binding = activity.binding!!
                binding.contentView.post(LoyaltyCardList(28, activity, state))
                return Unit
            }
        }
    }
}
