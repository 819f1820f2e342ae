/*
 * Builds a table from CreateOrderState ordinals to ints: SUCCESS maps to 1 and every other state
 * stays 0.
 */
package app.checkout;

import com.app.tgtg.model.remote.order.response.CreateOrderResponse;

public abstract class CreateOrderStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CreateOrderResponse.CreateOrderState.values().length];
        try {
            // If SUCCESS is absent at run time the error is swallowed, so class loading still
            // succeeds.
            iArr[CreateOrderResponse.CreateOrderState.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
