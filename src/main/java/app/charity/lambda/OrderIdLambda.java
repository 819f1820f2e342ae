/*
 * Zero-argument callback that wraps the order ID of the captured InitialStates' order in an
 * OrderIdValue and hands it to the captured callback. Both branches take the same path, so the
 * kind has no effect, and each call returns Unit.
 */
package app.charity.lambda;

import com.app.tgtg.feature.orderview.charity.CharityOrderActivity;

import app.charity2.OrderIdValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OrderIdLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final InitialStates states;

    public OrderIdLambda(Function1 callback, InitialStates states, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.states = states;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        InitialStates states = this.states;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                {
                    int resultNone = CharityOrderActivity.RESULT_NONE;
                    // states.order is read when the callback fires, not when the lambda is built,
                    // so the ID reflects the order held at that moment.
                    callback.invoke(new OrderIdValue(states.order.getOrderId_reIZeYA()));
                    return Unit.INSTANCE;
                }
            default:
                {
                    int resultNone = CharityOrderActivity.RESULT_NONE;
                    callback.invoke(new OrderIdValue(states.order.getOrderId_reIZeYA()));
                    return Unit.INSTANCE;
                }
        }
    }
}
