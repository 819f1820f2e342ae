/*
 * Holds loadOrder's resume point and its latest result. invokeSuspend stores the value it is
 * given, sets label's sign bit and re-enters the static loadOrder with the view model, null and
 * this continuation.
 */
package app.orderview.surprisebag;

// Continuation state for a suspended SurpriseBagOrderViewModel.loadOrder call.
public final class OrderLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SurpriseBagOrderViewModel viewModel;

    public OrderLoadContinuation(SurpriseBagOrderViewModel surpriseBagOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = surpriseBagOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SurpriseBagOrderViewModel.loadOrder(this.viewModel, null, this);
    }
}
