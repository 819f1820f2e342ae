/*
 * Defers one order composable until Compose calls it with a composer. Invoke draws either the
 * delivery details or the customer contact details for the stored order and cancellable flag.
 * Variant 0 selects delivery details; any other variant selects contact details.
 */
package app.order.ui;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import app.order.ui2.OrderComponents;

import com.app.tgtg.model.remote.order.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderActionContent implements Function2 {
    public final int variant;

    public OrderActionContent(Order order, boolean cancellable, int changed, int variant) {
        this.variant = variant;
        this.order = order;
        this.cancellable = cancellable;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Variant 1 and the default branch are identical, so any value other than 0 draws
        // CustomerContactDetails.
        switch (this.variant) {
            case 0: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                // The flags passed on come from the constant 1 via updateChangedFlags, not from
                // changedObject, whose cast only checks its type.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                OrderComponents.OrderDeliveryDetails(this.order, this.cancellable, composer, updateChangedFlags);
                // Returns Unit so the lambda meets Function2's Object result.
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                OrderComponents.CustomerContactDetails(this.order, this.cancellable, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                OrderComponents.CustomerContactDetails(this.order, this.cancellable, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public final boolean cancellable;
    public final Order order;
}
