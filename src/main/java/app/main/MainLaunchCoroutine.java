/*
 * Two-branch suspending block run on a main activity, picked by kind: kind 0 records a tooltip
 * tracking event through the activity's view model, and kind 1 subscribes a callback to the view
 * model's events LiveData. Neither branch suspends, so each run finishes at once with Unit. The
 * coroutine machinery calls invoke with a scope and a completion continuation. Invoke goes through
 * create to get a fresh instance bound to that continuation, then starts its body.
 */
package app.main;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LiveData;

import app.encoding.ValueEncoder;

import app.launchers.ObserverWrapper;

import tracking.TrackingEvent;

import com.app.tgtg.feature.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;
    public final MainActivity activity;

    /**
     * The arity 2 passed up is the number of invoke arguments: the scope and the continuation.
     */
    public MainLaunchCoroutine(final MainActivity activity, final Continuation continuation, final int kind) {
        super(2, continuation);
        this.kind=kind;
        this.activity=activity;
    }

    /**
     * Any kind other than 0 is rebuilt as kind 1, which invokeSuspend handles in its default
     * branch, so the behaviour is kept.
     */
    @Override
    public final Continuation create( final Object obj, final Continuation continuation) {
        return switch(kind){
            case 0 ->
                    new MainLaunchCoroutine(this.activity, continuation, 0);
            default ->
                    new MainLaunchCoroutine(this.activity, continuation, 1);
        };
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        return switch (kind) {
            case 0 ->
                    ((MainLaunchCoroutine)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
            default ->
                    ((MainLaunchCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
            {
                CoroutineSingletons iterator = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Called first, before either branch does any work.
                ValueEncoder.throwIfFailure(result);
                MainActivity viewModelFactory = activity;
                boolean started = MainActivity.isRunning;
                // The tracking call passes null as its second argument.
                viewModelFactory.getViewModel().trackEvent(TrackingEvent.TEMP_SCREEN_LC_ANNOUNCEMENT_TOOLTIP, null);
                return Unit.INSTANCE;
            }
            default:
            {
                CoroutineSingletons iterator = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(result);

                MainActivity viewModelFactory = activity;
                boolean started = MainActivity.isRunning;

                LiveData labelId = viewModelFactory.getViewModel().eventsLiveData;
                // Observation is tied to the activity as lifecycle owner, so LiveData delivers
                // only while it is active and drops the observer when it is destroyed; each run of
                // this branch adds a further observer.
                AboutQuizCallback other = new AboutQuizCallback(viewModelFactory, 5);

                ObserverWrapper observer = new ObserverWrapper(other);

                labelId.observe(viewModelFactory, observer);
                return Unit.INSTANCE;
            }
        }
    }
}
