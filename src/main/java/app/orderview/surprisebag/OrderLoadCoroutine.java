/*
 * Three short coroutine bodies for SurpriseBagOrderActivity, selected by kind. Kinds 0 and 1 fetch
 * the activity's view model and launch a new InvitationRewardLambda (variant 2 or variant 0) in
 * that view model's scope, so that work follows the view model's lifetime rather than this
 * coroutine's. Any other kind sets the activity's reloadRequested flow to true. invoke builds a
 * fresh copy through create and runs its body at once; no branch suspends, so each call returns
 * Unit directly.
 */
package app.orderview.surprisebag;

import kotlin.coroutines.Continuation;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import androidx.lifecycle.ViewModelKt;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final SurpriseBagOrderActivity activity;

    public OrderLoadCoroutine(SurpriseBagOrderActivity surpriseBagOrderActivity, Continuation continuation, int kind) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.kind = kind;
        this.activity = surpriseBagOrderActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new OrderLoadCoroutine(this.activity, continuation, 0);
            case 1:
                return new OrderLoadCoroutine(this.activity, continuation, 1);
            default:
                return new OrderLoadCoroutine(this.activity, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Every branch does the same thing: create a copy and run invokeSuspend with Unit as the
        // resumed value.
        switch (this.kind) {
            case 0:
                return ((OrderLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((OrderLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((OrderLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SurpriseBagOrderActivity surpriseBagOrderActivity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows at once if the value passed in is a failed Result, so nothing is
                    // launched after a failure.
                    ResultKt.throwOnFailure(obj);
                    SurpriseBagOrderViewModel viewModel = surpriseBagOrderActivity.getViewModel();
                    viewModel.getClass();
                    // The child coroutine runs in the view model's scope and is not awaited, so
                    // this body returns Unit while InvitationRewardLambda variant 2 may still be
                    // running.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new InvitationRewardLambda(viewModel, null, 2), 3);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    SurpriseBagOrderViewModel viewModel = surpriseBagOrderActivity.getViewModel();
                    viewModel.getClass();
                    // Same as kind 0, except that it launches InvitationRewardLambda variant 0.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new InvitationRewardLambda(viewModel, null, 0), 3);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Collectors of reloadRequested see the new true value. If the flow already
                    // holds true, a StateFlow does not emit the equal value again.
                    MutableStateFlow mutableStateFlow = surpriseBagOrderActivity.reloadRequested;
                    Boolean bool = Boolean.TRUE;
                    mutableStateFlow.getClass();
                    // Sets reloadRequested to true.
                    mutableStateFlow.setValue(bool);
                    return Unit.INSTANCE;
                }
        }
    }
}
