/*
 * Walks a list of brief orders one at a time, passing each to the router's pre-capture controller.
 * Kind 0 calls storeOrder and every other kind calls updateOrder. Before each call that may
 * suspend, the router, iterator and index are saved in fields and the label is set to 1. A resume
 * therefore restores them and continues with the next order instead of starting over.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import kotlinx.coroutines.CoroutineScope as x_2
import com.app.tgtg.model.remote.brief.BriefOrder

@Suppress("UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")
class OrderIterationCoroutine(
    @JvmField val briefOrders: ArrayList<*>,
    @JvmField val router: BucketListRouter,
    continuation: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation as kotlin.coroutines.Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * These fields are written only inside the loop, just before the label becomes 1, and read
     * only when the label is 1. A resume therefore never reads them before they are set.
     */
    lateinit var savedRouter: BucketListRouter
    lateinit var iterator: Iterator<*>
    @JvmField var savedIndex: Int = 0
    @JvmField var label: Int = 0

    /**
     * Kind 0 is kept, and any other kind becomes 1. The same briefOrders reference and router are
     * passed to the new instance.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        when (kind) {
            0 -> {
                val router = this.router
                return OrderIterationCoroutine(this.briefOrders, router, completion, 0)
            }
            else -> {
                val router = this.router
                return OrderIterationCoroutine(this.briefOrders, router, completion, 1)
            }
        }
    }

    /**
     * The receiver's own loop fields are untouched, because the work runs on the instance returned
     * by create.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val scope = o as x_2?
        val completion = o1 as kotlin.coroutines.Continuation<Any?>
        return when (kind) {
            0 -> (create(scope, completion) as OrderIterationCoroutine).invokeSuspend(Result.success(Unit))
            else -> (create(scope, completion) as OrderIterationCoroutine).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val label = this.label
                val index: Int
                val iterator: Iterator<*>
                val target: BucketListRouter
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    index = this.savedIndex
                    iterator = this.iterator
                    target = this.savedRouter
                    // The result is checked only after the loop state has been restored, so it
                    // does not change where iteration resumes.
                    app.encoding.ValueEncoder.throwOnFailure(result)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(result)
                    // The iterator is created only on a fresh start. For example, with three
                    // orders and a suspension on the second, the resume goes on to the third.
                    iterator = this.briefOrders.iterator()
                    index = 0
                    target = router
                }
                // Loop state is saved before each suspension so the loop can resume
                while (iterator.hasNext()) {
                    // Any element that is not a BriefOrder throws a ClassCastException here.
                    val order = iterator.next() as BriefOrder
                    val controller = target.preCaptureController
                    this.savedRouter = target
                    this.iterator = iterator
                    this.savedIndex = index
                    this.label = 1
                    // If storeOrder finishes without suspending, the loop continues at once with
                    // the next order.
                    if (controller.storeOrder(order, this) === suspended) {
                        return suspended
                    }
                }
                // An empty list reaches this point without any controller call, and the label
                // stays 0.
                return Unit
            }
            else -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val label = this.label
                val index: Int
                val iterator: Iterator<*>
                val target: BucketListRouter
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    index = this.savedIndex
                    iterator = this.iterator
                    target = this.savedRouter
                    app.encoding.ValueEncoder.throwOnFailure(result)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(result)
                    iterator = this.briefOrders.iterator()
                    index = 0
                    target = router
                }
                while (iterator.hasNext()) {
                    val order = iterator.next() as BriefOrder
                    val controller = target.preCaptureController
                    this.savedRouter = target
                    this.iterator = iterator
                    this.savedIndex = index
                    this.label = 1
                    // This works the same as the kind 0 loop, but calls updateOrder instead of
                    // storeOrder.
                    if (controller.updateOrder(order, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
