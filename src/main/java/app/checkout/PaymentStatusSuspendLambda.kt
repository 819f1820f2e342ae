// Compiled-style suspend lambda: relies on coroutine runtime internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.checkout

import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.Payments
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Reports whether the current order's payment has gone through. It returns true only for CAPTURED
 * or AUTHORIZED. It returns false for any other state, for a failed fetch, or when there is no
 * current order.
 */
class PaymentStatusSuspendLambda(
    val repository: PaymentViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Keeps the result flag across the suspension of fetchPaymentStatus. It is read back with !!
     * on resume, so it is set before the label becomes 1.
     */
    var isActive: Ref.BooleanRef? = null
    var label: Int = 0

    @Override
    override fun invokeSuspend(resumed: Result<Any?>): Any? {
        val a = resumed.value
        val flag: Ref.BooleanRef
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            flag = isActive!!
            if (a is Result.Failure) throw a.exception
            outcome = (a as Result<*>).value
        } else {
            if (a is Result.Failure) throw a.exception
            flag = Ref.BooleanRef()
            // Without a current order id, the method returns the new flag, which is still false,
            // and never calls the repository.
            val orderId = repository.currentOrderId() ?: return flag.element
            val orderRepository = repository.orderRepository
            isActive = flag
            label = 1
            outcome = orderRepository.fetchPaymentStatus(orderId, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        if (outcome !is Result.Failure) {
            val paymentState = (outcome as Payments).state
            // Example: state CAPTURED or AUTHORIZED sets the flag to true; any other state sets it
            // to false.
            flag.element = when (paymentState) {
                PaymentStatus.CAPTURED, PaymentStatus.AUTHORIZED -> true
                else -> false
            }
        }
        // A failed fetch forces false, so a failure never reports the payment as done.
        if (outcome is Result.Failure) {
            flag.element = false
        }
        return flag.element
    }

    @Override
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PaymentStatusSuspendLambda(repository, completion as Continuation<Any?>) as Continuation<Unit>
    }

    @Override
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Creates a fresh instance and starts it at label 0 with a Unit success value.
        return (create(p1, p2) as PaymentStatusSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
