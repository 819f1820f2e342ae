/*
 * Holds an OrderState and draws OrderComponents.OrderStatusBanner for it whenever Compose invokes
 * this lambda; both variants make the same call.
 */
package app.order.ui;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import app.order.ui2.OrderComponents;

import com.app.tgtg.model.remote.order.OrderState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderStateContent implements Function2 {
    public final int variant;

    /**
     * Only the order state and the variant are kept from the arguments.
     */
    public OrderStateContent(OrderState orderState, int changed, int variant) {
        this.variant = variant;
        this.state = orderState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            // The cast of changedObject throws ClassCastException if anything but an Integer is
            // passed.
            case 0: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                OrderState orderState = this.state;
                // The flags come from the constant 1 on every call, independent of changedObject.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                OrderComponents.OrderStatusBanner(orderState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                OrderState orderState = this.state;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                OrderComponents.OrderStatusBanner(orderState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This is fixed at construction, so every invoke draws the banner for the same state.
     */
    public final OrderState state;
}
