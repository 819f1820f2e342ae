/*
 * Saved frame for a suspended SuspendingHandler.collectAll, keeping the handler, a scope slot, an
 * iterator carried across suspensions, the last result and a label. Each resumption stores the
 * incoming value, flags the label and calls collectAll again with this same frame.
 */
package app.common.continuations;

import java.util.Iterator;

import app.handler.SuspendingHandler;

/**
 * Continuation of SuspendingHandler.collectAll.
 */
public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    /** Result. */
    public Object result;
    
    /** Iterator. */
    public Iterator iterator;
    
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
    public CollectContinuation(SuspendingHandler service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so a label of 2 becomes 0x80000002.
        this.label = this.label | Integer.MIN_VALUE;
        return this.service.collectAll(this);
    }
}
