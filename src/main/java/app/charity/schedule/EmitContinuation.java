/*
 * Suspension frame for DefaultCollector.emit. On resumption it saves the result, sets label's sign
 * bit and calls emit again with a null value and this frame, so emit can tell a resumption from a
 * fresh call.
 */
package app.charity.schedule;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import collectors.DefaultCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DefaultCollector this$0;

    public EmitContinuation(DefaultCollector defaultCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = defaultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
