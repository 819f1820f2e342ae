/*
 * Suspension frame for CharityScheduleViewModel.findSelectedIndex. I$0 and I$1 carry an Integer
 * and an int across a suspension, and resumption saves the result, sets label's sign bit and
 * re-enters findSelectedIndex with this frame.
 */
package app.charity.schedule;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Integer I$0;
    public int I$1;
    public Object result;
    public int label;
    public final CharityScheduleViewModel this$0;

    public StateContinuation(CharityScheduleViewModel charityScheduleViewModel, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.this$0 = charityScheduleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findSelectedIndex(this);
    }
}
