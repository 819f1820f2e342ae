/*
 * Saved frame for a suspended SuspendingHandler.observe, keeping an int index, the last result, a
 * scope slot and a label; resuming calls observe again with this frame.
 */
package app.common.continuations;

import app.handler.SuspendingHandler;

public final class ObserverContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int index;
    public Object result;
    public final SuspendingHandler service;
    public int label;
    public SuspendingHandler scope;
    
    public ObserverContinuation(SuspendingHandler service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, a label of 1 becomes 0x80000001.
        this.label = this.label | 0x80000000;
        return this.service.observe(this);
    }
}
