/*
 * Saved frame for a suspended CaptureState.call, keeping the service, a scope slot, the last
 * resumed result and a label; resuming hands the frame back to call.
 */
package app.common.continuations;

import app.item.ui2.CaptureState;

public final class CallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CaptureState service;
    
    public Object result;
    public int label;
    public CaptureState scope;
    
    public CallContinuation(CaptureState service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit, so a label of 1 becomes 0x80000001.
        this.label = this.label | 0x80000000;
        return this.service.call(this);
    }
}
