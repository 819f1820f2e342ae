/*
 * Holds the locals of PaymentViewModel.runChain across suspensions. When resumed, it re-enters
 * runChain with itself rather than starting afresh.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.checkout

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Saved state of [PaymentViewModel.runChain] between suspensions. */
class ChainedCallContinuation (
    val `this$0`: PaymentViewModel,
    `$completion`: ContinuationImpl?

    ) : ContinuationImpl(`$completion`) {
        public var paymentToken: String? = null
        public var flag: Ref.BooleanRef? = null
        public var pending: Any? = null
        public var iterator: Iterator<*>? = null
        public var timestamp: Long = 0
        public var index: Int = 0
        public var count: Int = 0
        public var attempt: Int = 0
        public var result: Any? = null
        public   var label: Int = 0

        public override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result.value
            // Keeps the resume point in the low bits and sets the sign bit, so label 2 becomes
            // Int.MIN_VALUE or 2. It then passes a null token to runChain.
            this.label = this.label or Int.MIN_VALUE
            return PaymentViewModel.runChain(`this$0`, null, this)
        }
}
