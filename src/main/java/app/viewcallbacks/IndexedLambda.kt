/*
 * Provides shared Function1 instances chosen by index. Index 0 posts a HandlerRunnable wrapping
 * the host's updateBlock onto the host's handler. Every other index does nothing and returns Unit.
 */
package app.viewcallbacks

import kotlin.jvm.internal.Lambda
import app.ui2.HandlerRunnable

class IndexedLambda(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                // p1 must be a HandlerHost, or the cast throws ClassCastException.
                val _helper = p1 as HandlerHost
                val handler = _helper.handler
                handler.post(HandlerRunnable(4, _helper.updateBlock))
                Unit
            }
            1, 2, 3 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val HANDLER_INSTANCE = IndexedLambda(1, 0)

        @JvmField
        val NOOP_INSTANCE_1 = IndexedLambda(1, 1)

        @JvmField
        val NOOP_INSTANCE_2 = IndexedLambda(1, 2)

        @JvmField
        val NOOP_INSTANCE_3 = IndexedLambda(1, 3)
    }
}
