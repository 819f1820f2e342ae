package app.bucketlist.event;

/**
 * Continuation of BucketEventCollector.emit.
 */
public final class EmitContinuationF extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    /** Label. */
    public int label;
    
    /** Result. */
    public Object result;
    
    /** Owning collector. */
    public final BucketEventCollector owner;
    
    /**
     * Create continuation.
     * 
     * @param owner The owner
     * @param completion Completion callback
     */
    public EmitContinuationF(BucketEventCollector owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, e.g. label 2 becomes 0x80000002.
        this.label = this.label | Integer.MIN_VALUE;
        // BucketEventCollector.emit is re-entered with a null value and this object.
        return this.owner.emit(null, this);
    }
}
