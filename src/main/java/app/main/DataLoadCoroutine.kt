/*
 * Runs one of several small coroutine bodies, picked by kind, against a BucketListRouter. create
 * copies the router and kind into a fresh instance, and invoke starts that copy with a successful
 * Unit result. Kind 0 stores an empty OneShotValue into the pre-capture controller's ordersState
 * without suspending. Kind 1 calls syncService.sync and may suspend there. The label field records
 * whether the single suspension point has been passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import kotlinx.coroutines.CoroutineScope as x_2
import app.checkout.RetryCollector
import app.checkout.SwitchingFlow
import util.once.OneShotValue

@Suppress("UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")
class DataLoadCoroutine(
    @JvmField val router: BucketListRouter,
    continuation: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation as kotlin.coroutines.Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * 0 means the body has not started and 1 means it is past the suspension point. Any other
     * value makes invokeSuspend throw.
     */
    @JvmField var label: Int = 0

    /**
     * Kinds 0 to 6 are kept as they are, and any other value, including a negative one, becomes 7.
     * For example, kind 9 yields a copy with kind 7, which invokeSuspend then rejects.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return when (kind) {
            0 -> DataLoadCoroutine(router, completion, 0)
            1 -> DataLoadCoroutine(router, completion, 1)
            2 -> DataLoadCoroutine(router, completion, 2)
            3 -> DataLoadCoroutine(router, completion, 3)
            4 -> DataLoadCoroutine(router, completion, 4)
            5 -> DataLoadCoroutine(router, completion, 5)
            6 -> DataLoadCoroutine(router, completion, 6)
            else -> DataLoadCoroutine(router, completion, 7)
        }
    }

    /**
     * Every branch does the same thing. The scope is only cast, and the receiver's own label is
     * never touched because the work runs on the new instance.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val scope = o as x_2?
        val completion = o1 as kotlin.coroutines.Continuation<Any?>
        return when (kind) {
            0 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Result.success(Unit))
            1 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Result.success(Unit))
            2 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Result.success(Unit))
            3 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Result.success(Unit))
            4 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Result.success(Unit))
            5 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Result.success(Unit))
            6 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Each kind resumes at label 1 after its single suspension point
        when (this.kind) {
            0 -> {
                val label = this.label
                // A nonzero label marks a resume. The result only goes through ValueEncoder.throwOnFailure, and the
                // body is not run again.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(result)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(result)
                    val controller = router.preCaptureController
                    // Kind 0 never suspends, so setting the label here only guards a later resume.
                    // The method goes on to return Unit directly.
                    this.label = 1
                    val ordersState = controller.ordersState
                    // A new OneShotValue instance is stored on every run.
                    val emptyValue = OneShotValue(emptyList<Any?>())
                    ordersState.value = emptyValue
                }
                return Unit
            }
            1 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(result)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(result)
                    val syncService = router.syncService
                    // The label is set before the call, so a later resume takes the label != 0
                    // branch and only checks the result instead of calling sync again.
                    this.label = 1
                    // The suspension marker is compared by identity. Any other return means sync
                    // finished inline, and the method falls through to Unit.
                    if (syncService.sync(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("DataLoadCoroutine has no kind $kind")
        }
    }
}
