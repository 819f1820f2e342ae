package app.bucketlist.event;

import app.checkout.Emitter;

/**
 * Continuation of Emitter.emit.
 */
public final class EmitContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    /** Result. */
    public Object result;
    
    /** Label. */
    public int label;
    
    /** The collector. */
    public final Emitter collector;
    
    /**
     * Create continuation.
     * 
     * @param collector The collector
     * @param completion Completion callback
     */
    public EmitContinuationC(Emitter collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = collector;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, e.g. label 1 becomes 0x80000001.
        this.label = this.label | Integer.MIN_VALUE;
        // Emitter.emit is re-entered with a null value; the value first given to emit is not
        // passed again.
        return this.collector.emit(null, this);
    }
}
