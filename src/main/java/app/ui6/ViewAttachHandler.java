/*
 * Ties an image request's life to a View's window attachment. Attaching enqueues the pending
 * request with its loader and marks the handler attached, and detaching disposes it. relaunch
 * swaps the coroutine job, cancelling the previous one before a new one starts on the main
 * dispatcher. The callbacks field must be set before attachment for either listener to act; while
 * it is null, both do nothing.
 */
package app.ui6;

import Wi.CoroutineDispatchers;
import Wi.CoroutineJobHandle;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import Wi.ViewState;

import android.view.View;

import bj.MainDispatcher;

import dj.ComputeDispatcher;

public final class ViewAttachHandler implements View.OnAttachStateChangeListener {
    public boolean attached;
    public AttachedRequest callbacks;
    public CoroutineJobHandle job;
    public ScopeHolderImpl scopeHolder;

    /**
     * Synchronized so two callers cannot both cancel the same job and then each store a new one.
     */
    public final synchronized void relaunch() {
        ViewState previous = this.job;
        if (previous != null) {
            // The previous job is cancelled before the new one is stored, so only the newest job
            // stays in the field.
            previous.cancel(null);
        }
        // Read only; the value is not used
        ComputeDispatcher computeDispatcher = CoroutineDispatchers.compute;
        // Starts on the immediate main dispatcher and stores the returned handle so the next
        // relaunch can cancel it.
        this.job = CoroutineLauncher.launch(CoroutineScope.INSTANCE, MainDispatcher.instance.immediate, null, new Bb.RelaunchAction(this, null, 11), 2);
        this.scopeHolder = null;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Read into a local once so both steps act on the same object even if the field is
        // reassigned meanwhile.
        AttachedRequest callbacks = this.callbacks;
        if (callbacks != null) {
            this.attached = true;
            callbacks.loader.enqueue(callbacks.request);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        AttachedRequest callbacks = this.callbacks;
        if (callbacks != null) {
            callbacks.dispose();
        }
    }
}
