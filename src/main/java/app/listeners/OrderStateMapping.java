/*
 * Builds a table from OrderState ordinals to the case numbers 1 to 12 used by switch statements
 * over order states. It is filled once, when the class initializes.
 */
package app.listeners;

import com.app.tgtg.model.remote.order.OrderState;

public abstract class OrderStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array length follows OrderState's run-time constant count. A constant not listed
        // here keeps 0 and falls to a switch's default branch, while ACTIVE yields case 1 and
        // NOT_COLLECTED case 12.
        int[] mapping = new int[OrderState.values().length];
        try {
            // Each assignment is wrapped on its own, so a constant missing at run time raises
            // NoSuchFieldError only for its slot. That slot stays 0 and the rest still fill.
            mapping[OrderState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.COLLECTION_OFFERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.COLLECTION_DELEGATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.SHIPPED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.DELIVERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.REDEEMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.REFUNDED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.AUTO_REFUNDED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.REFUNDED_OR_CANCELLED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.CANCELLED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.UNREDEEMED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderState.NOT_COLLECTED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
