// Compiled-style suspend lambda: relies on coroutine runtime internals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.checkout

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches payment data through PaymentViewModel's order repository as a resumable coroutine body.
 * Variant 0 calls fetchPayments and returns Unit; any other variant calls fetchPaymentFor and
 * returns its result.
 */
class FetchPaymentSuspendLambda(
    val repository: PaymentViewModel,
    completion: Continuation<Any?>?,
    val variant: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Resume point: 0 before the first run, 1 after the fetch has been issued. Any other value
     * makes invokeSuspend throw.
     */
    var label: Int = 0

    @Override
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    if (result is Result.Failure) throw result.exception
                } else {
                    if (result is Result.Failure) throw result.exception
                    val orderRepository = repository.orderRepository
                    label = 1
                    // The returned value is not kept; only suspension matters here, and the lambda
                    // completes with Unit either way.
                    if (orderRepository.fetchPayments(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                // Starts as the resumed value, so after a suspension the fetchPaymentFor result
                // arrives here and is returned unchanged.
                var outcome = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    if (result is Result.Failure) throw result.exception
                } else {
                    if (result is Result.Failure) throw result.exception
                    val orderRepository = repository.orderRepository
                    label = 1
                    // Passes the fixed string "PaymentViewModel" as the first argument. A result
                    // returned without suspending is handed back below with no further checks.
                    outcome = orderRepository.fetchPaymentFor("PaymentViewModel", this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
        }
    }

    @Override
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FetchPaymentSuspendLambda(repository, completion as Continuation<Any?>, variant) as Continuation<Unit>
    }

    @Override
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // The first pass receives Unit, which is not a failure, so execution goes straight to the
        // label 0 branch.
        return (create(p1, p2) as FetchPaymentSuspendLambda).invokeSuspend(Unit)
    }
}
