/*
 * Holds refresh's resume point and last result between suspensions. Unlike the static re-entries
 * used for loadOrder and fetchOrder, invokeSuspend calls the instance method refresh on the stored
 * view model, after recording the result and setting label's sign bit.
 */
package app.orderview.surprisebag;

import app.settings2.AppModule;

// Continuation state for a suspended SurpriseBagOrderViewModel.refresh call.
public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SurpriseBagOrderViewModel viewModel;

    public RefreshContinuation(SurpriseBagOrderViewModel surpriseBagOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = surpriseBagOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        AppModule appModule = SurpriseBagOrderViewModel.appModule;
        return this.viewModel.refresh(null, this);
    }
}
