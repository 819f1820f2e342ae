/*
 * Continuation used by LaunchOnceCollector.emit. When resumed, it stores the result, sets the top
 * bit of label and calls emit again, passing itself.
 */
package app.insets;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final LaunchOnceCollector collector;

    public EmitContinuation(LaunchOnceCollector launchOnceCollector, Continuation continuation) {
        super(continuation);
        this.collector = launchOnceCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets emit tell a resumed call apart from a first call, while the
        // lower bits of label stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
