/*
 * Holds runOrderOperation's resume point and its last result. On resumption, invokeSuspend records
 * the result, sets the sign bit of label and calls the static runOrderOperation again with the
 * view model, null and itself.
 */
package app.orderview.surprisebag;

// Continuation state for a suspended SurpriseBagOrderViewModel.runOrderOperation call.
public final class OrderOperationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SurpriseBagOrderViewModel viewModel;

    public OrderOperationContinuation(SurpriseBagOrderViewModel surpriseBagOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = surpriseBagOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SurpriseBagOrderViewModel.runOrderOperation(this.viewModel, null, this);
    }
}
