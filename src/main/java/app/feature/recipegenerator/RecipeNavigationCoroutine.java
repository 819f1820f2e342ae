/*
 * A suspend lambda over a CoroutineScope that reports one tracking event through
 * DateSelectionHandler.trackEvent and finishes without suspending. Variant 0 reports
 * ACTION_START_CAMERA and any other value reports SCREEN_RECIPE_PREFERENCES. invoke builds a fresh
 * instance through create and runs its invokeSuspend with Unit, so each start works on its own
 * copy carrying the same handler.
 */
package app.feature.recipegenerator;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.encoding.ValueEncoder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import tracking.TrackingEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecipeNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final DateSelectionHandler viewModel;

    public RecipeNavigationCoroutine(DateSelectionHandler dateSelectionHandler, Continuation continuation, int variant) {
        // The arity of 2 matches invoke's two arguments: the scope and the continuation.
        super(2, continuation);
        this.variant = variant;
        this.viewModel = dateSelectionHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope is dropped and only the handler and variant carry over. Any non-zero variant
        // becomes 1, so the event stays the same: for example, variant 5 produces a copy with
        // variant 1, which still reports SCREEN_RECIPE_PREFERENCES.
        int i = this.variant;
        DateSelectionHandler dateSelectionHandler = this.viewModel;
        switch (i) {
            case 0:
                return new RecipeNavigationCoroutine(dateSelectionHandler, continuation, 0);
            default:
                return new RecipeNavigationCoroutine(dateSelectionHandler, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        // The first argument must be a CoroutineScope and the second a Continuation, or these
        // casts throw before any event is tracked.
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((RecipeNavigationCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RecipeNavigationCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        DateSelectionHandler dateSelectionHandler = this.viewModel;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The incoming result is checked first, so the event is tracked only if this call
                // returns normally.
                ValueEncoder.throwIfFailure(obj);
                // No extra data goes with the event: the second argument is null.
                dateSelectionHandler.trackEvent(TrackingEvent.ACTION_START_CAMERA, null);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                // This branch serves every variant other than 0.
                dateSelectionHandler.trackEvent(TrackingEvent.SCREEN_RECIPE_PREFERENCES, null);
                return Unit.INSTANCE;
        }
    }
}
