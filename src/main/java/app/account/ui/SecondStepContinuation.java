/*
 * Holds the resumption state for AccountDetailsViewModel.secondStep: invokeSuspend stores the
 * delivered result, then re-enters secondStep with this object.
 */
package app.account.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountDetailsViewModel this$0;

    public SecondStepContinuation(AccountDetailsViewModel accountDetailsViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = accountDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the low 31 bits; label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return AccountDetailsViewModel.secondStep(this.this$0, this);
    }
}
