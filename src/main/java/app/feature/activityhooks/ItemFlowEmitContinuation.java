/*
 * Holds the suspended state of ActionCollector.emit so the call can resume. invokeSuspend stores
 * the incoming result, sets the sign bit of label, and calls emit again with a null value and this
 * object as its continuation.
 */
package app.feature.activityhooks;

import app.account.ActionCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ItemFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ActionCollector collector;

    public ItemFlowEmitContinuation(ActionCollector actionCollector, Continuation continuation) {
        super(continuation);
        this.collector = actionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
