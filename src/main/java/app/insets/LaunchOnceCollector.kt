/*
 * Forwards values downstream while the shared job is still active, then stores a newly launched
 * job in the shared reference. The wrapper built in `FlowOps` cancels whichever job that reference
 * holds once the source ends.
 */
package app.insets

import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job as JobElement
import kotlinx.coroutines.flow.FlowCollector
import flow.LaunchBlock
import kotlin.jvm.internal.Ref

class LaunchOnceCollector(
    private val jobRef: Ref.ObjectRef<JobElement>,
    private val downstream: FlowCollector<Any?>,
    private val scope: CoroutineScope,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // While the referenced job has completed, incoming values are dropped and never reach
        // downstream.
        if (jobRef.element.isCompleted) return
        downstream.emit(value)
        // Replace the shared job with a newly launched one after forwarding the value.
        jobRef.element = CoroutineLauncher.launch(scope, null, null, LaunchBlock(2, null, 1), 3)
    }
}
