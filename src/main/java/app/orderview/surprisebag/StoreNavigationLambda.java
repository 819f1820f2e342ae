/*
 * A zero-argument click action bound to an activity and one order. Kinds 1 and 3 call
 * SurpriseBagOrderActivity.openOrder for the order, and every other kind opens the order's store
 * by its id.
 */
package app.orderview.surprisebag;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.model.remote.order.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreNavigationLambda implements Function0 {
    /**
     * Only 1 and 3 select openOrder. Every other value, including negative ones, falls to the
     * openStore path.
     */
    public final int kind;
    public final SurpriseBagOrderActivity activity;
    public final Order order;

    public StoreNavigationLambda(SurpriseBagOrderActivity surpriseBagOrderActivity, Order order, int kind) {
        this.kind = kind;
        this.activity = surpriseBagOrderActivity;
        this.order = order;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    // The store id is read when the action runs, from the order captured at
                    // construction.
                    this.activity.openStore(this.order.getStoreId_Q2NXY1A());
                    return Unit.INSTANCE;
                }
            case 1:
                // Passes the activity and the captured order to the static openOrder, along with
                // null and 2 as given.
                SurpriseBagOrderActivity.openOrder(this.activity, this.order, null, 2);
                return Unit.INSTANCE;
            case 2:
                {
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    this.activity.openStore(this.order.getStoreId_Q2NXY1A());
                    return Unit.INSTANCE;
                }
            case 3:
                SurpriseBagOrderActivity.openOrder(this.activity, this.order, null, 2);
                return Unit.INSTANCE;
            default:
                {
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    this.activity.openStore(this.order.getStoreId_Q2NXY1A());
                    return Unit.INSTANCE;
                }
        }
    }
}
