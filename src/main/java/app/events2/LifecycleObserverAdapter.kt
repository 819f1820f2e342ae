/*
 * A lifecycle observer that does one of three unrelated jobs, chosen by a mode value. Each public
 * constructor fixes the mode together with a matching target object. Because the target is
 * untyped, each callback casts it back according to the mode. The private constructor keeps a mode
 * and its target from being mismatched. Callbacks that have no branch for the current mode do
 * nothing.
 */
package app.events2

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import common.TaggedRunnable
import display.ShowRequest
import kotlinx.coroutines.CancellableContinuation
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

/**
 * Lifecycle observer whose reaction depends on the constructor used:
 * mode 0 schedules a delayed task once resumed, mode 1 resumes a continuation once started,
 * mode 2 clears the pending continuation of a [ShowRequest] once destroyed.
 */
class LifecycleObserverAdapter
private constructor(
  @JvmField val mode: Int,
  @JvmField val target: Any?
) : DefaultLifecycleObserver {
    constructor(eventObserver: EmojiCompatInitializer, lifecycle: Lifecycle?) : this(0, lifecycle) {}

    constructor(continuation: CancellableContinuation<Unit>) : this(1, continuation) {}

    // The ShowRequest is held only weakly, so registering this observer on a lifecycle does not
    // keep the request reachable.
    constructor(showContinuation: ShowRequest) : this(2, WeakReference(showContinuation)) {}

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        when (mode) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CancellableContinuation<Unit>
                continuation.resume(Unit)
            }

            else -> {}
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (mode) {
            0 -> {
                // From API 28 on, the handler comes from AsyncHandlers, and on earlier versions it
                // is a plain Handler. Both are bound to the main looper, so the task runs on the
                // main thread.
                val handler = if (Build.VERSION.SDK_INT >= 28) AsyncHandlers.create(Looper.getMainLooper()) else Handler(
                    Looper.getMainLooper()
                )
                // The task is posted 500 ms ahead. The observer then unregisters itself so the
                // task is scheduled only on the first resume. A null lifecycle passed to the
                // constructor would make the cast below throw.
                handler.postDelayed(TaggedRunnable(1), 500L)
                (target as Lifecycle).removeObserver(this)
            }

            else -> {}
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (mode) {
            0 -> {}
            1 -> {}
            else -> {
                @Suppress("UNCHECKED_CAST")
                val targetRef = target as WeakReference<ShowRequest>
                // If the request has already been garbage collected, nothing happens. Otherwise
                // its pending continuation reference is cleared when the lifecycle is destroyed.
                if (targetRef.get() != null) {
                    targetRef.get()!!.continuation = null
                }
            }
        }
    }
}
