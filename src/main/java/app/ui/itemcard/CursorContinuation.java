/*
 * Suspension state for DraggableFlingHandler.onPreFling. It keeps the resume result and label, and
 * on resume sets the sign bit of label and re-enters onPreFling with itself.
 */
package app.ui.itemcard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CursorContinuation extends ContinuationImpl {
    public final DraggableFlingHandler owner;
    public int label;
    public Object result;
    public long velocity;

    public CursorContinuation(DraggableFlingHandler nestedScrollConnection, ContinuationImpl continuation) {
        super(continuation);
        this.owner = nestedScrollConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onPreFling(0L, this);
    }
}
