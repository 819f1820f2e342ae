/*
 * Continuation object for the suspending CameraController.bindCamera call. When resumed, it
 * records the result and calls bindCamera again with itself so the suspended work can continue.
 */
package app.camera;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import state.StateHolder;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleResumeContinuation extends ContinuationImpl {
    public LifecycleOwner lifecycleOwner;
    public StateHolder stateHolder;
    public Object result;
    // state-machine label; the sign bit marks a resumed call
    public int label;
    public final CameraController handler;

    public LifecycleResumeContinuation(CameraController cameraController, ContinuationImpl continuation) {
        super(continuation);
        this.handler = cameraController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the step bits intact, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.handler.bindCamera(null, this);
    }
}
