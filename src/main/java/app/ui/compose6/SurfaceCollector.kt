/*
 * SurfaceCollector is a SuspendLambda with two modes, chosen by which constructor is used. The
 * suppression lets it extend the internal SuspendLambda class. Mode 0 takes a SurfaceState and a
 * Surface. It first waits on state.job through Wi.B_2.j if a job is set. Then it calls
 * state.surfaceCallback with a SurfaceCallbackScope receiver, the surface and the size. Mode 1
 * repeatedly builds a w5.e_2 from the handler and a limit taken from width or height, suspends on
 * it, and loops while the step returns true. The fields source, target and result carry different
 * types depending on the mode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose6

import android.view.Surface

class SurfaceCollector : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<Any?, Any?, Any?> {
    var label: Int = 0
    val mode: Int
    /**
     * In mode 0 this is the SurfaceState; in mode 1 it is the Job whose g() is checked when
     * picking the limit.
     */
    val source: Any?
    val target: Any?
    val width: Int
    val height: Int
    /**
     * Holds the coroutine scope given to create in mode 0, cleared before the callback runs; in
     * mode 1 it holds the w5.m_2 option for the whole run.
     */
    var result: Any? = null

    constructor(state: SurfaceState, surface: Surface, width: Int, height: Int, completion: kotlin.coroutines.Continuation?) : super(2, completion) {
        mode = 0
        source = state
        target = surface
        this.width = width
        this.height = height
    }

    constructor(option: w5.m_2, job: kotlinx.coroutines.Job, width: Int, height: Int, handler: w5.h_2, completion: kotlin.coroutines.Continuation?) : super(2, completion) {
        mode = 1
        result = option
        source = job
        this.width = width
        this.height = height
        target = handler
    }

    /**
     * Mode 0 stores the incoming scope as result, while mode 1 ignores the value and copies its
     * own fields.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation): kotlin.coroutines.Continuation {
        when (mode) {
            0 -> {
                val collector = SurfaceCollector(source as SurfaceState, target as Surface, width, height, completion)
                collector.result = value
                return collector
            }
            else -> {
                return SurfaceCollector(result as w5.m_2, source as kotlinx.coroutines.Job, width, height, target as w5.h_2, completion)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation) as SurfaceCollector).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        when (mode) {
            0 -> {
                // Waits for the previous job, then hands the surface to the callback.
                val state = source as SurfaceState
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val scope: kotlinx.coroutines.CoroutineScope
                // A resume at label 2 means the callback has finished, so the lambda ends with
                // Unit.
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        app.encoding.ValueEncoder.throwOnFailure(o)
                        return Unit
                    }
                    scope = result as kotlinx.coroutines.CoroutineScope
                    app.encoding.ValueEncoder.throwOnFailure(o)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(o)
                    scope = result as kotlinx.coroutines.CoroutineScope
                    // With no job set, the wait is skipped and label stays 0, so the callback runs
                    // in the same call.
                    val job = state.job
                    if (job != null) {
                        result = scope
                        label = 1
                        if (Wi.B_2.j(job, this) === suspended) {
                            return suspended
                        }
                    }
                }

                val receiver = SurfaceCallbackScope(state, scope)
                val callback = state.surfaceCallback
                if (callback != null) {
                    val surface = target as Surface
                    // The scope is no longer needed once the receiver is built; label 2 makes a
                    // later resume finish right away.
                    result = null
                    label = 2
                    if (callback.invoke(receiver, surface, width, height, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    app.encoding.ValueEncoder.throwOnFailure(o)
                    // A resume with false ends the loop; true re-enters it to start another step.
                    if (!(o as Boolean)) {
                        return Unit
                    }
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(o)
                }

                // Repeats while each step reports that it should go on.
                var outcome: Any?
                do {
                    val option = result as w5.m_2
                    var limit = width
                    // Width is the limit unless option.ordinal is 1 and g() on the job is false;
                    // for example, with ordinal 1 and g() false, height becomes the limit.
                    if (option.ordinal == 1 && !(source as kotlinx.coroutines.Job).g()) {
                        limit = height
                    }
                    val handler = target as w5.h_2
                    label = 1
                    // An unbounded limit (Int.MAX_VALUE) goes through h0.d_2.m with a third
                    // argument of 0; any other limit goes through d0 on an object derived from the
                    // coroutine context, with a third argument of 1.
                    outcome = if (limit == Int.MAX_VALUE) {
                        h0.d_2.m(w5.e_2(handler, limit, 0), this)
                    } else {
                        Q0.b_2.t(context).d0(w5.e_2(handler, limit, 1), this)
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                } while (outcome as Boolean)
                return Unit
            }
        }
    }
}
