/*
 * Coroutine body that prepares countdown state for a SeltaRiaItem and then marks the screen state
 * ready. When items are available and the end time lies after nowMillis, it sets isLoading to true
 * and starts ContentAlerts.startCountdown for the gap. In every other case it sets isLoading to
 * false and timeRemaining to the formatted zero duration. Either way it then launches a
 * CoroutineBlock in the same scope and sets isReady to true, running straight through to return
 * Unit.
 */
package app.seltaria;

import app.alerts.ContentAlerts;

import app.checkout.CoroutineBlock;

import app.dispatch2.PanelStateUpdateAction;
import app.dispatch2.StateSetterCoroutine;

import app.experiment.DateFormatter;

import com.app.tgtg.model.remote.item.response.SeltaRiaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that starts the flash sales countdown while items are available,
 * launches a second coroutine and then marks the content as ready.
 */
public final class SeltaRiaTimerContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    
    /** Flash sales item. */
    public final SeltaRiaItem item;
    
    /** End time in milliseconds. */
    public final Long endTimeMillis;
    
    /** Current time in milliseconds. */
    public final long nowMillis;
    
    /** State holder for loading state. */
    public final androidx.compose.runtime.MutableState isLoading;
    
    /** Coroutine scope. */
    public final kotlinx.coroutines.CoroutineScope scope;
    
    /** State holder for time remaining. */
    public final androidx.compose.runtime.MutableState timeRemaining;
    
    /** State holder for ready state. */
    public final androidx.compose.runtime.MutableState isReady;
    
    /** Passed to the launched coroutine. */
    public final kotlinx.coroutines.flow.Flow navigator;
    
    /** Captured state for the launched coroutine. */
    public final androidx.compose.runtime.MutableIntState stateA;
    
    /** Captured state for the launched coroutine. */
    public final androidx.compose.runtime.MutableIntState stateB;
    
    public SeltaRiaTimerContinuation(SeltaRiaItem item, Long endTimeMillis, long nowMillis, androidx.compose.runtime.MutableState isLoading, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState timeRemaining, androidx.compose.runtime.MutableState isReady, kotlinx.coroutines.flow.Flow navigator, androidx.compose.runtime.MutableIntState stateA, androidx.compose.runtime.MutableIntState stateB, kotlin.coroutines.Continuation continuation) {
        // An arity of 2 matches the Function2 invoke below, which takes a scope and a
        // continuation.
        super(2, continuation);
        this.item = item;
        this.endTimeMillis = endTimeMillis;
        this.nowMillis = nowMillis;
        this.isLoading = isLoading;
        this.scope = scope;
        this.timeRemaining = timeRemaining;
        this.isReady = isReady;
        this.navigator = navigator;
        this.stateA = stateA;
        this.stateB = stateB;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        androidx.compose.runtime.MutableIntState outerStateA = this.stateA;
        androidx.compose.runtime.MutableIntState outerStateB = this.stateB;
        // Builds a fresh instance with the same captured values and the new continuation, so each
        // start runs on its own frame.
        return new SeltaRiaTimerContinuation(this.item, this.endTimeMillis, this.nowMillis, this.isLoading, this.scope, this.timeRemaining, this.isReady, this.navigator, outerStateA, outerStateB, continuation);
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before any state changes.
        kotlin.ResultKt.throwOnFailure(obj);
        // Example: an end of 10000 and a now of 4000 give a 6000 ms gap and a running countdown.
        // An end of 4000, a null end or zero available items all take the reset branches instead.
        if (this.item.getItemsAvailable() > 0) {
            if (this.endTimeMillis != null) {
                // A gap of exactly zero counts as expired, because the test is strictly greater
                // than zero.
                if (this.endTimeMillis.longValue() - this.nowMillis > 0) {
                    this.isLoading.setValue(Boolean.TRUE);
                    long delayMillis = this.endTimeMillis.longValue() - this.nowMillis;
                    PanelStateUpdateAction lambda1 = new PanelStateUpdateAction(this.isLoading, this.timeRemaining, 4);
                    StateSetterCoroutine lambda2 = new StateSetterCoroutine(this.timeRemaining, null, 6);
                    // The countdown runs in the captured scope for delayMillis; both actions are
                    // bound to timeRemaining, and the first is also bound to isLoading.
                    ContentAlerts.startCountdown(this.scope, delayMillis, lambda1, lambda2, 2);
                } else {
                    this.isLoading.setValue(Boolean.FALSE);
                    this.timeRemaining.setValue(DateFormatter.formatDuration(0L));
                }
            } else {
                this.isLoading.setValue(Boolean.FALSE);
                this.timeRemaining.setValue(DateFormatter.formatDuration(0L));
            }
        } else {
            this.isLoading.setValue(Boolean.FALSE);
            this.timeRemaining.setValue(DateFormatter.formatDuration(0L));
        }
        
        // This runs after every branch, so the block is launched whether or not a countdown was
        // started.
        CoroutineBlock lambda3 = new CoroutineBlock(this.navigator, this.stateA, this.stateB, null, 28);
        coroutines.CoroutineLauncher.launch(this.scope, null, null, lambda3, 3);
        
        // isReady is written only after the launch call returns, which makes it the last state
        // this body sets.
        this.isReady.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope throws ClassCastException before anything
        // runs.
        return ((SeltaRiaTimerContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
