/*
 * Gives each UpdateNotificationType ordinal a case number: INVENTORY_CHANGED is 1,
 * PICKUP_WINDOW_CHANGED is 2, CANCELLED_BY_CHARITY is 3, CANCELLED_BY_STORE is 4, and all others
 * are 0.
 */
package app.orderview.surprisebag;

import com.app.tgtg.model.remote.order.UpdateNotificationType;

// Switch table from UpdateNotificationType ordinals to case numbers.
public abstract class UpdateNotificationTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the runtime value count, so every ordinal has a slot and unlisted types read 0.
        int[] mapping = new int[UpdateNotificationType.values().length];
        try {
            // Each store has its own try, so a constant missing at runtime leaves its slot at 0
            // instead of failing initialization.
            mapping[UpdateNotificationType.INVENTORY_CHANGED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateNotificationType.PICKUP_WINDOW_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateNotificationType.CANCELLED_BY_CHARITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateNotificationType.CANCELLED_BY_STORE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
