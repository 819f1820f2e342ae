/*
 * Exposes one of an OrderListActivity's view-model pieces through a no-argument Kotlin function.
 * The kind chosen at construction decides which piece every invoke returns.
 */
package app.listeners;

import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity;

import kotlin.jvm.functions.Function0;

public final class OrderListViewModelOwner implements Function0 {
    public final int kind;
    public final OrderListActivity activity;

    public OrderListViewModelOwner(OrderListActivity orderListActivity, int i) {
        this.kind = i;
        this.activity = orderListActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 gives the provider factory and 1 gives the store. Any other value gives the
        // creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
