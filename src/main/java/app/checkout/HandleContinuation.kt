// Compiled-style continuation: relies on coroutine runtime internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds the saved locals and resume state of PaymentViewModel.handle between suspensions, so each
 * resumption re-enters handle with this object.
 */
class HandleContinuation(
    val repository: PaymentViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var key: String? = null
    var startTime: Ref.LongRef? = null
    var firstFlag: Ref.BooleanRef? = null
    var secondFlag: Ref.BooleanRef? = null
    var result: Any? = null
    var labelBits: Int = 0

    @Override
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption, by the usual coroutine convention, so
        // handle reuses this object instead of wrapping a new one.
        labelBits = labelBits or Int.MIN_VALUE
        return repository.handle(null, this)
    }
}
