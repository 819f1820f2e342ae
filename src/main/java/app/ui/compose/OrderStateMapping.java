/*
 * Fills two ordinal-to-case tables at class load: PanelSide START 1 and END 2; OrderType
 * MANUFACTURER 1, CHARITY 2 and CATERING 3. Unlisted constants read 0. Each store is guarded, so a
 * constant absent at run time leaves only its own slot at 0.
 */
package app.ui.compose;

import app.dispatch2.PanelSide;

import com.app.tgtg.model.remote.order.OrderType;

public abstract class OrderStateMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] sideMapping = new int[PanelSide.values().length];
        try {
            sideMapping[PanelSide.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMapping[PanelSide.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = sideMapping;
        int[] orderTypeMapping = new int[OrderType.values().length];
        try {
            orderTypeMapping[OrderType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderTypeMapping[OrderType.CHARITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderTypeMapping[OrderType.CATERING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = orderTypeMapping;
    }
}
