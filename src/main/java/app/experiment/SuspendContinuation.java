package app.experiment;

import android.view.View;

import coroutines.ContinuationBase;

public final class SuspendContinuation extends ContinuationBase {
    public int label;
    public final ItemViewTracker owner;
    public Object result;
    public View view;
    public DeliveryScreen screen;
    public int delay;

    public SuspendContinuation(ItemViewTracker itemViewTracker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = itemViewTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then re-enters
        // isViewVisibleAfterDelay with this continuation.
        this.label |= Integer.MIN_VALUE;
        return ItemViewTracker.isViewVisibleAfterDelay(this.owner, null, null, 0, this);
    }
}
