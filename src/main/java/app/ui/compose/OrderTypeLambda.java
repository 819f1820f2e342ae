/*
 * Wraps an OrderType so that either the order type header (kind 0) or the icon (any other kind)
 * can be drawn as a (Composer, Integer) function. The changed Integer is null-checked and then
 * ignored, and the composable receives ComposeUtils.changedBits(1).
 */
package app.ui.compose;

import com.app.tgtg.model.remote.order.OrderType;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.ui.shared.SharedComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderTypeLambda implements Function2 {
    public final int kind;
    /**
     * Passed unchanged to whichever composable kind selects; no check is made on it here.
     */
    public final OrderType orderType;

    public OrderTypeLambda(OrderType orderType, int i, int kind) {
        this.kind = kind;
        this.orderType = orderType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        switch (kind) {
            case 0:
                SharedComposables.OrderTypeHeader(this.orderType, composer, ComposeUtils.changedBits(1));
                return Unit.INSTANCE;
            default:
                SharedComposables.OrderTypeIcon(this.orderType, composer, ComposeUtils.changedBits(1));
                return Unit.INSTANCE;
        }
    }
}
