/*
 * Restarts an order composable that also takes a boolean and two ints. It calls
 * PriceFormatter.OrderSection for type 0 and OrderComponents.DeliveryAddress for every other type.
 */
package app.dispatch2;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.order.ui2.OrderComponents;

import com.app.tgtg.model.remote.order.Order;
import com.google.android.gms.internal.measurement.PriceFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderActionWithFlagLambda implements Function2 {
    public final int type;
    public final Order order;
    public final boolean flag;
    /**
     * Its low bit is forced on before conversion, so 6 becomes 7 and 7 stays 7.
     */
    public final int firstIndex;
    /**
     * Passed unchanged as the last argument of the composable.
     */
    public final int lastIndex;

    public OrderActionWithFlagLambda(Order order, boolean z, int i, int i2, int i3) {
        this.type = i3;
        this.order = order;
        this.flag = z;
        this.firstIndex = i;
        this.lastIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                ((Integer) obj2).getClass();
                // The boxed Integer from Compose is only type-checked; the flags come from
                // firstIndex instead.
                int changed = ComposeUtils.updateChangedFlags(this.firstIndex | 1);
                PriceFormatter.OrderSection(order, this.flag, (Composer) obj, changed, this.lastIndex);
                break;
            }
            case 1: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(this.firstIndex | 1);
                OrderComponents.DeliveryAddress(order, this.flag, (Composer) obj, changed, this.lastIndex);
                break;
            }
            // Makes the same call as case 1.
            default: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(this.firstIndex | 1);
                OrderComponents.DeliveryAddress(order, this.flag, (Composer) obj, changed, this.lastIndex);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
