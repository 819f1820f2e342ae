/*
 * Combines several data flows into one, and wraps a flow so that each collection shares a job
 * reference with its collector. `merge` chooses a plain wrapper or a concurrent merger based on
 * how many flows it gets. `withLaunchedJob` starts a job before collection begins and cancels
 * whatever job the reference holds when the source ends.
 */
package app.insets

import buffering.OverflowPolicy
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Job as JobElement
import flow.CaptureState
import flow.DataFlow
import flow.FragmentHostActivity
import merging.MergedFlow
import store.StoreFlow
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

object FlowOps {
    fun merge(vararg flows: DataFlow<*>): DataFlow<*> {
        val list = StoreFlow(flows.copyOf(), 2)
        // An empty argument list still counts as 1. Zero or one flow therefore takes the
        // single-wrapper branch, while three flows give a merger with concurrency 3.
        val concurrency = if (flows.size < 1) 1 else flows.size
        val sampling = FragmentHostActivity.concurrencyLevel
        return if (concurrency <= 0) throw IllegalArgumentException("Expected positive concurrency level, but had $concurrency".toString())
        else if (concurrency == 1) StoreFlow(list, 4)
        else MergedFlow(list, concurrency, EmptyCoroutineContext, -2, OverflowPolicy.SUSPEND)
    }

    fun StoreFlow.withLaunchedJob(): StoreFlow {
        val jobRef = Ref.ObjectRef<JobElement>()
        val job = CoroutineLauncher.createJob()
        job.start(Unit)
        // The job must be in the reference before the collector reads it, since the collector
        // checks `isCompleted` on its first emit.
        jobRef.element = job
        // Cancels the shared job once collection of the source ends.
        val captured = CaptureState(this) { _, _ -> jobRef.element.cancel(null) }
        return StoreFlow { downstream -> CoroutineLauncher.runInScope { captured.collect(LaunchOnceCollector(jobRef, downstream, this)) } }
    }
}
