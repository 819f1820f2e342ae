/*
 * Adapts one of several receiver methods into a single-argument function, with caseIndex picking
 * the receiver type and the call that gets the argument. Three of the cases pass a TrackingEvent
 * on to tracking, with null as the second argument.
 */
package app.ui.content

import app.ralvobex.RalvoBexViewModel
import loginflow.LoginViewModel
import tracking.TrackingEvent
import kotlin.jvm.internal.AdaptedFunctionReference

class AdaptedEventHandlerReference(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val caseIndex: Int,
) : AdaptedFunctionReference(arity, receiver, ownerClass, name, signature, flags), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Each case casts the receiver and argument, so a receiver that does not match the case
        // throws ClassCastException. Every index above 2 goes to the LoginViewModel branch.
        when (caseIndex) {
            0 -> {
                val event = p1 as TrackingEvent
                val viewModel = receiver as OblaRelViewModel
                viewModel.eventTrackingManager.trackEvent(event, null)
            }
            1 -> {
                val node = p1 as K1.i_2
                (receiver as S0.e_2).b(node)
            }
            2 -> {
                val event = p1 as TrackingEvent
                val viewModel = receiver as RalvoBexViewModel
                viewModel.eventTrackingManager.trackEvent(event, null)
            }
            else -> {
                val event = p1 as TrackingEvent
                (receiver as LoginViewModel).trackEvent(event, null)
            }
        }
    }
}
