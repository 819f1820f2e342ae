/*
 * Fills two lookup tables once, at class load, that turn enum constants into small case numbers:
 * CancellingEntity STORE 1 and ADMIN 2; PaymentState RESERVATION_LIFTED 1, MONEY_RETURNED 2 and
 * VOUCHER_REINSTATED 3. Each array is indexed by ordinal, and unlisted constants keep 0.
 */
package app.ui.compose;

import com.app.tgtg.model.remote.item.response.CancellingEntity;
import com.app.tgtg.model.remote.item.response.PaymentState;

public abstract class CancellationStateMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the enum's constant count, so any ordinal is a valid index. Each store has its
        // own try, so a constant missing at run time (NoSuchFieldError) leaves only its slot at 0.
        int[] entityMapping = new int[CancellingEntity.values().length];
        try {
            entityMapping[CancellingEntity.STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            entityMapping[CancellingEntity.ADMIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = entityMapping;
        int[] paymentMapping = new int[PaymentState.values().length];
        try {
            paymentMapping[PaymentState.RESERVATION_LIFTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            paymentMapping[PaymentState.MONEY_RETURNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            paymentMapping[PaymentState.VOUCHER_REINSTATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = paymentMapping;
    }
}
