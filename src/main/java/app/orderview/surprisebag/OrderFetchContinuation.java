/*
 * Keeps fetchOrder's state while it is suspended. order and savedObject carry values across the
 * suspension and label holds the resume point. invokeSuspend stores the result, flags label's sign
 * bit and re-enters the static fetchOrder with the view model, null and itself.
 */
package app.orderview.surprisebag;

import com.app.tgtg.model.remote.order.Order;

// Continuation state for a suspended SurpriseBagOrderViewModel.fetchOrder call.
public final class OrderFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Order order;
    public Object savedObject;
    public Object result;
    public int label;
    public final SurpriseBagOrderViewModel viewModel;

    public OrderFetchContinuation(SurpriseBagOrderViewModel surpriseBagOrderViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = surpriseBagOrderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SurpriseBagOrderViewModel.fetchOrder(this.viewModel, null, this);
    }
}
