package app.bucketlist.event;

/**
 * Continuation of BucketEventCollector.emit.
 */
public final class EmitContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    
    /** Label. */
    public int label;
    
    /** Result. */
    public Object result;
    
    /** Slot. */
    public kotlinx.coroutines.flow.FlowCollector slot;
    
    /** Index. */
    public int index;
    
    /** Owning collector. */
    public final BucketEventCollector owner;
    
    /**
     * Create continuation.
     * 
     * @param owner The owner
     * @param completion Completion callback
     */
    public EmitContinuationB(BucketEventCollector owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits; slot and index stay as the owner last stored
        // them.
        this.label = this.label | Integer.MIN_VALUE;
        // BucketEventCollector.emit is re-entered with a null value together with this object.
        return this.owner.emit(null, this);
    }
}
