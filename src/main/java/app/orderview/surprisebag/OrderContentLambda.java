/*
 * Wraps one call to SurpriseBagOrderActivity.OrderScreen as a two-argument function that takes a
 * Composer and an Integer, so the call can be stored and invoked later with the same inputs. The
 * constructor captures the order, a timestamp, a coroutine scope, eleven MutableState holders and
 * two change-flag words. invoke forwards them unchanged and in the same positions, together with
 * the Composer it receives. Both branches of the kind switch run identical code, so kind never
 * changes the outcome.
 */
package app.orderview.surprisebag;

import kotlinx.coroutines.CoroutineScope;
import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.model.remote.order.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderContentLambda implements Function2 {
    /**
     * Picks the branch in invoke, but every value ends in the same OrderScreen call.
     */
    public final int kind;
    public final SurpriseBagOrderActivity activity;
    public final Order order;
    public final long timestamp;
    public final CoroutineScope coroutineScope;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;
    public final MutableState state9;
    public final MutableState state10;
    public final MutableState state11;
    /**
     * Low change-flag word from the caller; bit 0 is forced on before it is forwarded.
     */
    public final int changed;
    /**
     * Second change-flag word, forwarded through updateChangedFlags with no bits added.
     */
    public final int changedHigh;

    /**
     * kind is the last parameter even though it is stored first. state1 to state11 are forwarded
     * by position, so they must arrive in the order OrderScreen declares its eleven MutableState
     * parameters.
     */
    public OrderContentLambda(SurpriseBagOrderActivity surpriseBagOrderActivity, Order order, long timestamp, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, int changed, int changedHigh, int kind) {
        this.kind = kind;
        this.activity = surpriseBagOrderActivity;
        this.order = order;
        this.timestamp = timestamp;
        this.coroutineScope = coroutineScope;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
        this.state4 = mutableState4;
        this.state5 = mutableState5;
        this.state6 = mutableState6;
        this.state7 = mutableState7;
        this.state8 = mutableState8;
        this.state9 = mutableState9;
        this.state10 = mutableState10;
        this.state11 = mutableState11;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object p0, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    // The incoming Integer is never used as flags. The statement after this cast
                    // only calls getClass on it, which throws NullPointerException if it is null.
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    // ORs in bit 0 before updating. For example, a captured changed of 0b100 is
                    // passed on as 0b101, and a value with bit 0 already set is unchanged by the
                    // OR.
                    int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                    int highFlags = ComposeUtils.updateChangedFlags(this.changedHigh);
                    this.activity.OrderScreen(this.order, this.timestamp, this.coroutineScope, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, composer, flags, highFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                    int highFlags = ComposeUtils.updateChangedFlags(this.changedHigh);
                    this.activity.OrderScreen(this.order, this.timestamp, this.coroutineScope, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, composer, flags, highFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
