/*
 * Resumes a suspended Emitter.emit call. When the coroutine machinery passes back the awaited
 * result, invokeSuspend stores it, sets the sign bit of label and calls emit again with this
 * object.
 */
package app.orderview.surprisebag;

import app.checkout.Emitter;

// Continuation state for a suspended Emitter.emit call.
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final Emitter flow;

    public EmitContinuation(Emitter emitter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
