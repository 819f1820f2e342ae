package app.common.continuations;

import app.handler.SuspendingHandler;

/**
 * Continuation of SuspendingHandler.updateTimes.
 */
public final class LongPairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    /** First long. */
    public Long delayMillis;
    
    /** Result. */
    public Object result;
    
    /** Second long. */
    public Long nowMillis;
    
    /** Third long. */
    public Long startMillis;
    
    /** Fourth long. */
    public Long endMillis;
    
    /** Label. */
    public int label;
    
    /** Owning handler. */
    public final SuspendingHandler service;
    
    /** Scope. */
    public SuspendingHandler scope;
    
    /**
     * Create continuation.
     * 
     * @param service The handler
     * @param completion Completion callback
     */
    public LongPairContinuation(SuspendingHandler service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    
    /**
     * The four time fields are boxed Long values, so each may be null until updateTimes stores a
     * value in it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE keeps the low bits, e.g. label 3 becomes -2147483645, before
        // updateTimes is re-entered.
        this.label = this.label | Integer.MIN_VALUE;
        return this.service.updateTimes(this);
    }
}
