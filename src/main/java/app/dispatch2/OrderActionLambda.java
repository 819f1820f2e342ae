/*
 * Restarts one order composable per type with the captured Order. Types 0 to 4 call PriceFormatter
 * functions, and type 5 and every other type call OrderComponents functions. Compose passes the
 * Composer and a boxed Integer. The Integer is only checked for its type, and the composable
 * receives flags derived from the constant 1.
 */
package app.dispatch2;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.order.ui2.OrderComponents;

import com.app.tgtg.model.remote.order.Order;
import com.google.android.gms.internal.measurement.PriceFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderActionLambda implements Function2 {
    public final int type;
    public final Order order;

    /**
     * The middle int argument is not kept; only the order and the type are stored.
     */
    public OrderActionLambda(Order order, int i, int i2) {
        this.type = i2;
        this.order = order;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                // Every branch follows this shape and differs only in which composable receives
                // the order.
                PriceFormatter.OrderContent(order, (Composer) obj, changed);
                break;
            }
            case 1: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                PriceFormatter.OrderDetails(order, (Composer) obj, changed);
                break;
            }
            case 2: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                PriceFormatter.OrderSummary(order, (Composer) obj, changed);
                break;
            }
            case 3: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                PriceFormatter.OrderInfo(order, (Composer) obj, changed);
                break;
            }
            case 4: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                PriceFormatter.OrderCard(order, (Composer) obj, changed);
                break;
            }
            case 5: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                OrderComponents.OrderStatusText(order, (Composer) obj, changed);
                break;
            }
            // Any type above 5, or below 0, draws OrderTotalRow.
            default: {
                ((Integer) obj2).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                OrderComponents.OrderTotalRow(order, (Composer) obj, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
