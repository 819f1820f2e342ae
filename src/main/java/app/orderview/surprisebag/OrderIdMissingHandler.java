/*
 * Coroutine body that hands SurpriseBagOrderViewModel.reportError a "OrderId is null" error and
 * finishes without suspending. create copies the instance onto a new continuation and keeps its
 * variant. invoke casts its arguments to a CoroutineScope and a Continuation, builds that copy and
 * runs it at once with Unit. invokeSuspend does the reporting.
 */
package app.orderview.surprisebag;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Reports a missing order id to the view model, as a NullPointerException (0) or a plain Exception (other).
public final class OrderIdMissingHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Variant selector fixed at construction, not a resume point. 0 reports a NullPointerException
     * and any other value reports a plain Exception.
     */
    public final int label;
    public final SurpriseBagOrderViewModel result;

    public OrderIdMissingHandler(SurpriseBagOrderViewModel surpriseBagOrderViewModel, kotlin.coroutines.Continuation continuation, int index) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.label = index;
        this.result = surpriseBagOrderViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Any index other than 0 becomes 1 in the copy, which keeps the same behaviour because
        // invokeSuspend treats every non-zero value alike.
        switch (this.label) {
            case 0:
                return new OrderIdMissingHandler(this.result, continuation, 0);
            default:
                return new OrderIdMissingHandler(this.result, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                // Both branches build a fresh instance through create and run that one, so the
                // receiver itself is never executed and can be invoked again.
                return ((OrderIdMissingHandler) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((OrderIdMissingHandler) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                break;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when obj carries a failed Result, so reportError runs only when the
                // coroutine starts normally.
                kotlin.ResultKt.throwOnFailure(obj);
                this.result.reportError(new Exception("OrderId is null"));
                return Unit.INSTANCE;
        }
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Same failure check as the other branch, then the error is reported as a
        // NullPointerException for variant 0; the result is always Unit.
        this.result.reportError(new NullPointerException("OrderId is null"));
        return Unit.INSTANCE;
    }
}
