/*
 * Composable body that draws OrderComponents.StarRatingBar for a captured double, forwarding the
 * Composer it is invoked with plus changedFlags(1). The second invoke argument is only cast to
 * Number.
 */
package app.itemview.listeners;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import app.order.ui2.OrderComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatValueAction implements Function2 {
    public final double amount;


    public FloatValueAction(int changed, double d) {
        this.amount = d;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        OrderComponents.StarRatingBar(this.amount, composer, ComposeUtils.changedFlags(1));
        return Unit.INSTANCE;
    }
}
