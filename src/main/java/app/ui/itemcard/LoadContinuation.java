/*
 * Suspension state for DraggableFlingHandler.onPostFling. It keeps the resume result and label,
 * and on resume sets the sign bit of label and re-enters onPostFling with itself.
 */
package app.ui.itemcard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final DraggableFlingHandler owner;
    public int label;
    public Object result;
    public long velocity;

    public LoadContinuation(DraggableFlingHandler nestedScrollConnection2, ContinuationImpl continuation) {
        super(continuation);
        this.owner = nestedScrollConnection2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.onPostFling(0L, 0L, this);
    }
}
