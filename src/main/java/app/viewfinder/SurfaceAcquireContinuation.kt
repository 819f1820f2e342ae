/*
 * Wraps a camera Surface in a RefCounted holder whose release action is SurfaceReleaser, takes one
 * more count on it, and then offers the surface to the scope's completer. The binding state's
 * onDispose is set to call a() on the holder, so disposal and the later success paths both go
 * through that one holder. If the count loop meets the released marker, the binding is closed with
 * null and the method returns. Otherwise the status future gets a callback, or the already-done
 * surface future is read at once, and the call then stays suspended until it is cancelled.
 */
package app.viewfinder

import android.view.Surface
import androidx.camera.viewfinder.compose.internal.RefCounted
import app.callbacks.ResultHolder
import app.camera.viewfinder.CoroutineLauncher
import app.checks.StateChecks
import app.concurrent.ResultCompleter
import app.concurrent.ResultFuture
import app.executors.ExecutorHolder
import app.futures.FutureCallbacks
import app.item.ui2.MultiTypeHolder
import app.surface.Scope
import app.ui4.ContentBinding
import java.util.concurrent.ExecutionException

class SurfaceAcquireContinuation(
    val scope: Scope
) {
    suspend fun invoke(
        q: ContentBinding, surface: Surface, width: Int, height: Int
    ) {
        acquire(q, surface)
    }

    // Hands a ref-counted surface to the request and suspends until cancelled.
    @Suppress("UNCHECKED_CAST")
    private suspend fun acquire(q: ContentBinding, surface: Surface) {
        // The holder gets the shared SurfaceReleaser instance, whose invoke calls Surface.release.
        val a1 = RefCounted<Surface>(
            SurfaceReleaser.releaser
        )
        // The start state pairs the surface with count 1. The check needs the call with
        // (uninitialized, pair) to return true, or it throws IllegalStateException.
        val pair = Pair(surface, 1)
        check(
            a1.b.a(RefCounted.uninitialized, pair)
        ) { "Ref-count managed object has already been initialized." }
        // The dispose hook is set before the extra count is taken, so disposal reaches the holder
        // even if the code later returns early.
        q.state.onDispose = { a1.a() }
        // This throws IllegalStateException if the state still holds the uninitialized marker.
        check(
            a1.b.a != RefCounted.uninitialized
        ) { "Ref-count managed object has not yet been initialized. Unable to acquire." }
        val b = a1.b
        var a2: Pair<Surface, Int>
        var h: Surface?
        // take one more reference unless the object was already released
        do {
            // Each pass rereads the state. For example, (surface, 1) leads to an attempt with
            // (surface, 2), and the loop retries while that call returns false.
            a2 = b.a as Pair<Surface, Int>
            if (a2 == RefCounted.released) {
                h = null
                break
            }
            h = a2.first
            val pair2 = Pair(h, a2.second + 1)
        } while (!a1.b.a(a2, pair2))
        val s = h
        // A null here means the released marker was seen. The binding is closed, and the scope's
        // futures are never touched.
        if (s == null) {
            CoroutineLauncher.closeWith(q, null)
            return
        }
        val m = scope
        val a4 = ExecutorHolder(0)
        // This bundles the holder and the binding. Both branches below read them back as first and
        // second.
        val d = ResultHolder(6, a1, q)
        val resultHolder = m.surfaceFuture as ResultFuture
        // The condition short-circuits: set runs first, and isCancelled is checked only when set
        // returns false.
        if ((m.surfaceCompleter as ResultCompleter).set(s) || resultHolder.isCancelled) {
            FutureCallbacks.addCallback(
                m.statusFuture as ResultFuture,
                MultiTypeHolder(21, d, s),
                a4
            )
        } else {
            // the surface was already provided
            StateChecks.checkState(null, resultHolder.delegate.isDone)
            // A normal value, InterruptedException and ExecutionException all lead to the same
            // steps: a() on the holder, then completing the binding. Other exceptions are not
            // caught here.
            try {
                resultHolder.get()
                val b = d.first as RefCounted<*>
                val c = d.second as ContentBinding
                b.a()
                CoroutineLauncher.complete(c)
            } catch (_: InterruptedException) {
                val b = d.first as RefCounted<*>
                val c = d.second as ContentBinding
                b.a()
                CoroutineLauncher.complete(c)
            } catch (_: ExecutionException) {
                val b = d.first as RefCounted<*>
                val c = d.second as ContentBinding
                b.a()
                CoroutineLauncher.complete(c)
            }
        }
        // This keeps the call suspended after either branch until the coroutine is cancelled.
        CoroutineLauncher.awaitCancellation()
    }
}
