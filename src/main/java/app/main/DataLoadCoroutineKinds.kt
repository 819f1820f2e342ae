/*
 * Runs one of six coroutine bodies chosen by kind, each against the router's data store or its
 * result hooks. Kinds 2 and 4 read a Boolean through a SwitchingFlow over the store's data and
 * give false when it is null. Kinds 3 and 5 pass the store and a RetryCollector to v1.c_2.B and
 * return Unit. Kind 6 runs the router's resultAction and every other kind executes its resultTask.
 * Each body suspends at most once, and label records whether it has.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import app.checkout.RetryCollector
import app.checkout.SwitchingFlow

// DataLoadCoroutine's kinds that the tree does not start: kinds 2 to 5 read and edit flags of a data store through
// collectors that the tree doesn't hold (SwitchingFlow 19 and 20, RetryCollector 11 and 12), 6 and 7 run the
// router's resultAction and resultTask, which no file declares. Left out of the build (build/excluded.txt):
// DataLoadCoroutine holds the kinds that the tree starts.
internal class DataLoadCoroutineKinds(
    @JvmField val router: BucketListRouter,
    continuation: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation as kotlin.coroutines.Continuation<Any?>?) {
    /**
     * Resume state for whichever body runs. 0 means not yet started and 1 means resumed after the
     * single suspension. Any other value makes the body throw IllegalStateException.
     */
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        // Every branch follows the same two-state machine. Only kinds 2 to 6 have their own
        // branch; kind 7 and any other value fall into the final one.
        when (this.kind) {
            2 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                var outcome = result
                val label = this.label
                // On resumption the body skips the call it already made and continues with the
                // value that resumed it. It first passes that value to
                // ValueEncoder.throwOnFailure, as it also does on the first entry.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(outcome)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(outcome)
                    val data = router.dataStore.data
                    val flow = SwitchingFlow(data, 19)
                    // label must be set to 1 before the suspending call. If it stayed 0, the
                    // resume would re-enter the start branch and repeat the read instead of using
                    // its result.
                    this.label = 1
                    outcome = Zi.t_2.p(flow, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A null reading counts as false, so a flag with no stored value reads as off.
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
                    // Kind 3 differs from kind 5 only in the last RetryCollector argument, 11 here
                    // and 12 there. The same holds for the SwitchingFlow arguments 19 and 20 in
                    // kinds 2 and 4.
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
                    if (resultAction.run(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // Kind 7 and any kind not matched above end here and execute the router's
                // resultTask.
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
                    if (resultTask.execute(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
