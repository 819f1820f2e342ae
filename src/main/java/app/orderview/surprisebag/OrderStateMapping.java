/*
 * Gives each OrderState ordinal a case number: REDEEMED is 1, CANCELLED is 2 and all others are 0.
 * Each try stops a constant missing at runtime from failing initialization.
 */
package app.orderview.surprisebag;

import com.app.tgtg.model.remote.order.OrderState;

// Switch table from OrderState ordinals to case numbers.
public abstract class OrderStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrderState.values().length];
        try {
            mapping[OrderState.REDEEMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
