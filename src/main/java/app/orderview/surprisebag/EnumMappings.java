/*
 * Builds two lookup tables when the class loads, one for ErrorType and one for OrderState, that
 * turn a constant's ordinal into a small case number. Each table has one slot per constant. The
 * listed constants get 1, 2, 3 and so on in the order they appear here, and every other slot stays
 * 0.
 */
package app.orderview.surprisebag;

import app.ui.invitation.ErrorType;

import com.app.tgtg.model.remote.order.OrderState;

public abstract class EnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The array is sized from values() at run time, so every ordinal of the loaded enum
        // indexes it safely.
        int[] errorTypes = new int[ErrorType.values().length];
        try {
            // If the constant does not exist at run time, the NoSuchFieldError is swallowed and
            // its slot keeps 0, so the remaining entries are still filled.
            errorTypes[ErrorType.GENERIC.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            errorTypes[ErrorType.DISABLE_INVITATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = errorTypes;
        // The same pattern applies here, and numbering restarts at 1: for example, CANCELLED gets
        // 1 and COLLECTION_DELEGATED gets 5.
        int[] orderStates = new int[OrderState.values().length];
        try {
            orderStates[OrderState.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            orderStates[OrderState.NOT_COLLECTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            orderStates[OrderState.REFUNDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            orderStates[OrderState.AUTO_REFUNDED.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            orderStates[OrderState.COLLECTION_DELEGATED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$1 = orderStates;
    }
}
