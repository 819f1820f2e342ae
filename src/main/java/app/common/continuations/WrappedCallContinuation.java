/*
 * Saved frame for a suspended CaptureState.callWrapped, keeping the service, a scope slot, a
 * RequestPayload and a label alongside the last result.
 */
package app.common.continuations;

import app.request.RequestPayload;

import app.item.ui2.CaptureState;

public final class WrappedCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CaptureState service;
    
    public Object result;
    public int label;
    public CaptureState scope;
    public RequestPayload request;
    
    public WrappedCallContinuation(CaptureState service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | 0x80000000;
        // On resumption, callWrapped is re-entered with null as its first argument and this frame
        // as the continuation.
        return this.service.callWrapped(null, this);
    }
}
