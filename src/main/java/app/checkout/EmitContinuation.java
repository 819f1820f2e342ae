/*
 * Keeps the suspended state of a call to Emitter.emit; when resumed, it stores the result and
 * calls emit again with itself as the continuation.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Emitter emitter;

    public EmitContinuation(Emitter emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override // continuation.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits, marking this continuation as one
        // being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
