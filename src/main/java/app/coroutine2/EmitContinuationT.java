package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationT extends ContinuationImpl {

    public final IndexedMappingCollector emitter;
    public Object result;
    public int label;

    public EmitContinuationT(IndexedMappingCollector indexedMappingCollector, Continuation continuation) {
        super(continuation);
        this.emitter = indexedMappingCollector;
    }

    // Stores the result and re-enters emit with the sign bit of the label set.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only bit 31 and leaves the low bits, so label 2 becomes 0x80000002 and the state
        // stays recoverable.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
