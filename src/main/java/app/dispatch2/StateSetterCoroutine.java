/*
 * Writes each value it receives into a captured MutableState from inside a coroutine. Used as a
 * two-argument suspending block, invoke builds a fresh instance through create, which stores the
 * received value, and then runs invokeSuspend on it straight away. invokeSuspend passes the resume
 * result to ValueEncoder.throwIfFailure, sets the state and returns Unit without suspending. The
 * type fixes the expected value class: an insets snapshot for 0, loyalty card details for 7, and a
 * String for the rest.
 */
package app.dispatch2;

import app.activity.InsetsSnapshot;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.encoding.ValueEncoder;

import com.app.tgtg.feature.main.MainActivity;
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class StateSetterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value for one run. create sets it on the new copy, never on the instance that
     * received invoke, so two deliveries never share one field.
     */
    public Object value;
    /**
     * The single state every copy writes to; create passes the same reference on.
     */
    public final MutableState state;
    /**
     * Chooses both the cast in invoke and the branch in invokeSuspend. The values 0 to 7 are
     * distinct, and other values act like 8.
     */
    public final int type;

    public StateSetterCoroutine(MutableState state, Continuation continuation, int i) {
        // An arity of 2 marks the block as taking one value plus the continuation.
        super(2, continuation);
        this.type = i;
        this.state = state;
    }

    /**
     * Each case copies its own type into the new instance, so the copy runs the same branch; the
     * cases differ only in the number they pass.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0: {
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 0);
                coroutine.value = obj;
                return coroutine;
            }
            case 1: {
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 1);
                coroutine.value = obj;
                return coroutine;
            }
            case 2: {
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 2);
                coroutine.value = obj;
                return coroutine;
            }
            case 3: {
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 3);
                coroutine.value = obj;
                return coroutine;
            }
            case 4: {
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 4);
                coroutine.value = obj;
                return coroutine;
            }
            case 5: {
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 5);
                coroutine.value = obj;
                return coroutine;
            }
            case 6: {
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 6);
                coroutine.value = obj;
                return coroutine;
            }
            case 7: {
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 7);
                coroutine.value = obj;
                return coroutine;
            }
            default: {
                // Any type not listed, such as 12 or -1, is rewritten to 8 in the copy, which then
                // takes the default branch of both invoke and invokeSuspend.
                StateSetterCoroutine coroutine = new StateSetterCoroutine(this.state, continuation, 8);
                coroutine.value = obj;
                return coroutine;
            }
        }
    }

    /**
     * Casts the value to the class its type expects, throwing ClassCastException on a mismatch,
     * then runs the body on the new copy with Unit as the resume result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Type 0 expects an InsetsSnapshot.
                return ((StateSetterCoroutine) create((InsetsSnapshot) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateSetterCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((StateSetterCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((StateSetterCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((StateSetterCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((StateSetterCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((StateSetterCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                // Type 7 expects LoyaltyCardDetails, while types 1 to 6 and the default expect a
                // String.
                return ((StateSetterCoroutine) create((LoyaltyCardDetails) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateSetterCoroutine) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Every branch keeps the same order: cast value, pass obj to throwIfFailure, then set the
     * state. The state is written only if throwIfFailure returns normally.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.type) {
            case 0: {
                InsetsSnapshot insetsSnapshot = (InsetsSnapshot) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                // Writing the state is the branch's only lasting effect.
                this.state.setValue(insetsSnapshot);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                this.state.setValue(text);
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                this.state.setValue(text);
                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                this.state.setValue(text);
                return Unit.INSTANCE;
            }
            case 4: {
                String text = (String) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                this.state.setValue(text);
                return Unit.INSTANCE;
            }
            case 5: {
                String text = (String) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                this.state.setValue(text);
                return Unit.INSTANCE;
            }
            case 6: {
                String text = (String) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                this.state.setValue(text);
                return Unit.INSTANCE;
            }
            case 7: {
                LoyaltyCardDetails loyaltyCardDetails = (LoyaltyCardDetails) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                boolean isActive = MainActivity.isActive;
                // The value is written as it is, with no null check, so a null card reaches the
                // state unchanged.
                this.state.setValue(loyaltyCardDetails);
                return Unit.INSTANCE;
            }
            default: {
                // Reached by type 8 and by any other unlisted type after create has normalised it.
                String text = (String) this.value;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ValueEncoder.throwIfFailure(obj);
                this.state.setValue(text);
                return Unit.INSTANCE;
            }
        }
    }
}
