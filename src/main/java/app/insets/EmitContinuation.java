package app.insets;

import app.coroutine.Continuation;
import app.coroutine.internal.ContinuationBase;

public final class EmitContinuation extends ContinuationBase {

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
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
