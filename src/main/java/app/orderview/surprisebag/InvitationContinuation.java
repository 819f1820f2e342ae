/*
 * Carries processInvitation's state between resumptions. savedObject, savedInt and savedString
 * keep values across a suspension point. invokeSuspend records the result, sets label's sign bit
 * and re-enters processInvitation with a null first argument and itself.
 */
package app.orderview.surprisebag;

// Continuation state for a suspended OrderChangesViewModel.processInvitation call.
public final class InvitationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Object savedObject;
    public int savedInt;
    public String savedString;
    public final OrderChangesViewModel viewModel;

    public InvitationContinuation(OrderChangesViewModel orderChangesViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = orderChangesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.processInvitation(null, this);
    }
}
