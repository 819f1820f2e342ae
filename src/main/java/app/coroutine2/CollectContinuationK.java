package app.coroutine2;

import app.checkout.Emitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuationK extends ContinuationImpl {

    public final Emitter source;
    public Object result;
    public int label;

    public CollectContinuationK(Emitter source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    // Stores the result and re-enters emit with the sign bit of the label set.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes here: label 1 turns into 0x80000001, and masking that bit off gives
        // back the original state.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
