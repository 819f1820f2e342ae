/*
 * Wraps a call to OrderComponents.TrackAndTraceLinks with its stored order id, order state, items
 * and callback, so Compose can invoke it later with only a composer. Both variants make the same
 * call.
 */
package app.order.ui;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import app.order.ui2.OrderComponents;

import com.app.tgtg.model.remote.order.OrderState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderContent implements Function2 {
    public final int variant;

    /**
     * flags holds the caller's changed bits and is replayed on every invoke.
     */
    public OrderContent(String str, OrderState orderState, List list, Function3 triFunction, int flags, int variant) {
        this.variant = variant;
        this.orderId = str;
        this.state = orderState;
        this.items = list;
        this.callback = triFunction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            // Casting changedObject throws ClassCastException unless an Integer is passed.
            case 0: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                // OR-ing in 1 sets the low bit before updateChangedFlags; for example, flags 6
                // becomes 7, and flags 7 stays 7.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
                OrderComponents.TrackAndTraceLinks(this.orderId, this.state, this.items, this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
                OrderComponents.TrackAndTraceLinks(this.orderId, this.state, this.items, this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * A three-argument callback handed through unchanged to TrackAndTraceLinks.
     */
    public final Function3 callback;
    public final int flags;
    public final List items;
    public final String orderId;
    public final OrderState state;
}
