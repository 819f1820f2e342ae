/*
 * Holds a suspended call's state so that ItemViewTracker.isViewVisibleAfterDelay can resume it.
 * The fields keep the view, screen, delay, the step reached and the last result.
 */
package app.experiment;

import android.view.View;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public final ItemViewTracker owner;
    public Object result;
    public View view;
    public DeliveryScreen screen;
    public int delay;

    public SuspendContinuation(ItemViewTracker itemViewTracker, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = itemViewTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label for the resumed call. That call then receives null,
        // null and 0 in place of its arguments and is given this object.
        this.label |= Integer.MIN_VALUE;
        return ItemViewTracker.isViewVisibleAfterDelay(this.owner, null, null, 0, this);
    }
}
