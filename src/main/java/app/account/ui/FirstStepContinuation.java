/*
 * Holds the resumption state for AccountDetailsViewModel.firstStep: invokeSuspend stores the
 * delivered result, then re-enters firstStep with this object and a null second argument.
 */
package app.account.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final AccountDetailsViewModel this$0;

    public FirstStepContinuation(AccountDetailsViewModel accountDetailsViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = accountDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the low 31 bits unchanged; label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return AccountDetailsViewModel.firstStep(this.this$0, null, this);
    }
}
