/*
 * Builds lookup tables that turn DeliveryMethod and OrderState constants into small case numbers,
 * so that a switch can branch on table[constant.ordinal()].
 */
package app.order.ui;

import com.app.tgtg.model.remote.item.DeliveryMethod;
import com.app.tgtg.model.remote.order.OrderState;

public abstract class EnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The table is sized from values() at class load, so every ordinal is in range; constants
        // that are not listed keep 0.
        int[] deliveryMapping = new int[DeliveryMethod.values().length];
        // If a listed constant is absent at run time, the NoSuchFieldError is swallowed and its
        // slot stays 0.
        try {
            deliveryMapping[DeliveryMethod.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            deliveryMapping[DeliveryMethod.PICKUP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            deliveryMapping[DeliveryMethod.HOME_AND_PICKUP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The field is assigned only after all three entries are filled.
        $EnumSwitchMapping$0 = deliveryMapping;
        // For example, SHIPPED maps to 2 and REFUNDED_OR_CANCELLED maps to 7, whatever their
        // ordinals are.
        int[] stateMapping = new int[OrderState.values().length];
        try {
            stateMapping[OrderState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMapping[OrderState.SHIPPED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMapping[OrderState.DELIVERED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMapping[OrderState.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMapping[OrderState.REFUNDED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMapping[OrderState.AUTO_REFUNDED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMapping[OrderState.REFUNDED_OR_CANCELLED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = stateMapping;
    }
}
