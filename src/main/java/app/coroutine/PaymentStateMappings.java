/*
 * Builds two lookup tables that turn enum constants into case numbers for switch statements, one
 * over PaymentState and one over RefundState. Unlisted constants stay 0. Each assignment has its
 * own try, so a constant missing at run time leaves only its own slot at 0.
 */
package app.coroutine;

import com.app.tgtg.model.remote.item.response.PaymentState;
import com.app.tgtg.model.remote.support.response.RefundState;

public abstract class PaymentStateMappings {
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Only AUTO_REFUNDED maps to 1; every other RefundState ordinal reads 0.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] is = new int[PaymentState.values().length];
        try {
            is[PaymentState.RESERVATION_LIFTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PaymentState.MONEY_RETURNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PaymentState.VOUCHER_REINSTATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
        int[] is1 = new int[RefundState.values().length];
        try {
            is1[RefundState.AUTO_REFUNDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = is1;
    }
}
