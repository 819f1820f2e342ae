/*
 * Saved frame for a suspended CaptureState.handle, holding the service, a scope slot, the last
 * result and a label; resuming passes this frame back to handle.
 */
package app.common.continuations;

import app.item.ui2.CaptureState;

public final class HandlerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CaptureState service;
    
    public Object result;
    public int label;
    public CaptureState scope;
    
    public HandlerContinuation(CaptureState service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower label bits survive, so 0 becomes 0x80000000.
        this.label = this.label | 0x80000000;
        return this.service.handle(this);
    }
}
