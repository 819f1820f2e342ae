// Compiled-style suspend lambda: relies on coroutine runtime internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.checkout

import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.orders.AbortStateChanged
import app.orders.OrderError

/**
 * Runs an order abort as a resumable coroutine body. The variant picks between calling the order
 * repository directly and posting the outcome as an event, or handing off to
 * PaymentViewModel.abortOrder.
 */
class AbortOrderSuspendLambda(
    val repository: PaymentViewModel,
    val orderId: String,
    completion: Continuation<Any?>?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Resume point: 0 before the first run, 1 once the abort call has been issued. invokeSuspend
     * throws for any other value.
     */
    var label: Int = 0

    @Override
    override fun invokeSuspend(resumed: Result<Any?>): Any? {
        val result = resumed.value
        // Variant 0 handles the response itself; any other variant only waits for
        // PaymentViewModel.abortOrder and then returns Unit.
        when (variant) {
            0 -> {
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    if (result is Result.Failure) throw result.exception
                    // On resumption the delivered value is unwrapped once more as a Result, and
                    // its inner value becomes the abort outcome.
                    outcome = (result as Result<*>).value
                } else {
                    if (result is Result.Failure) throw result.exception
                    val orderRepository = repository.orderRepository
                    // The label is set before the call so that, if abortOrder suspends, the next
                    // invokeSuspend enters the resume branch instead of issuing the abort again.
                    label = 1
                    outcome = orderRepository.abortOrder(orderId, this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A successful outcome must be an AbortOrderResponse with a non-null state. A null
                // state throws instead of posting, so the OrderError branch below is not reached
                // either.
                if (outcome !is Result.Failure) {
                    val state: AbortState = (outcome as AbortOrderResponse).state
                        ?: throw Exception("Null from server")
                    repository.events().post(AbortStateChanged(state))
                }
                // A failed outcome posts OrderError with its exception, so a completed run posts
                // exactly one of the two events.
                val error = (outcome as? Result.Failure)?.exception
                if (error != null) {
                    repository.events().post(OrderError(error))
                }
                return Unit
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    if (result is Result.Failure) throw result.exception
                } else {
                    if (result is Result.Failure) throw result.exception
                    // The same label rule applies here: set it first so a suspended abortOrder
                    // resumes into the label 1 branch.
                    label = 1
                    if (PaymentViewModel.abortOrder(repository, orderId, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }

    @Override
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AbortOrderSuspendLambda(repository, orderId, completion as Continuation<Any?>, variant) as Continuation<Unit>
    }

    @Override
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // Starts the new instance with a Unit success value at label 0, so the first pass takes
        // the branch that issues the call.
        return (create(p1, p2) as AbortOrderSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
