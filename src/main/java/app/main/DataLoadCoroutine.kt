@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import kotlinx.coroutines.CoroutineScope as x_2
import app.checkout.RetryCollector
import app.checkout.SwitchingFlow
import util.once.OneShotValue

/**
 * One class holds eight coroutine bodies chosen by kind. create maps any kind outside 0..6 to 7,
 * and each body suspends at most once.
 */
class DataLoadCoroutine(
    @JvmField val router: BucketListRouter,
    continuation: kotlin.coroutines.Continuation?,
    @JvmField val kind: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * label is 0 before the first run and 1 after the single suspension point. Any other value
     * throws.
     */
    @JvmField var label: Int = 0

    /**
     * Every invoke builds a new instance, so label starts at 0 on each run and the same lambda can
     * be invoked repeatedly.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation): kotlin.coroutines.Continuation {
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

    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val scope = o as x_2?
        val completion = o1 as kotlin.coroutines.Continuation
        return when (kind) {
            0 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            1 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            2 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            3 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            4 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            5 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            6 -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as DataLoadCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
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
                    this.label = 1
                    val ordersState = controller.ordersState
                    val emptyValue = OneShotValue(emptyList())
                    // Sets the orders state to a OneShotValue wrapping M_2.a. This kind returns
                    // Unit without suspending.
                    ordersState.i(null, emptyValue)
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
                    // label is set before the call, so a resume after suspension skips to the end
                    // instead of calling sync a second time.
                    this.label = 1
                    // If sync completes without suspending, the body falls through and returns
                    // Unit at once.
                    if (syncService.sync(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                var outcome = result
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(outcome)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(outcome)
                    val data = router.dataStore.data
                    // Kinds 2 and 4 read the same data flow and differ only in the SwitchingFlow
                    // argument, 19 or 20.
                    val flow = SwitchingFlow(data, 19)
                    this.label = 1
                    outcome = Zi.t_2.p(flow, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The value arrives either directly from Zi.t_2.p or as the resume result after
                // suspension. A null is returned as false.
                val value = outcome as Boolean?
                return value ?: false
            }
            3 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(result)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(result)
                    val dataStore = router.dataStore
                    // Kinds 3 and 5 differ only in the last RetryCollector argument, 11 or 12.
                    val collector = RetryCollector(2, null, 11)
                    this.label = 1
                    if (v1.c_2.B(dataStore, collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                var outcome = result
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(outcome)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(outcome)
                    val data = router.dataStore.data
                    val flow = SwitchingFlow(data, 20)
                    this.label = 1
                    outcome = Zi.t_2.p(flow, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val value = outcome as Boolean?
                return value ?: false
            }
            5 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(result)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(result)
                    val dataStore = router.dataStore
                    val collector = RetryCollector(2, null, 12)
                    this.label = 1
                    if (v1.c_2.B(dataStore, collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            6 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(result)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(result)
                    val resultAction = router.resultAction
                    this.label = 1
                    // This coroutine is passed as the continuation, so a suspended return hands
                    // control back to the caller and the resume lands at label 1.
                    if (resultAction.run(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(result)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(result)
                    val resultTask = router.resultTask
                    this.label = 1
                    // Same pattern as kind 6, but it calls router.resultTask.execute.
                    if (resultTask.execute(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
