/*
 * No-argument action that drives the warning state of a parcel basket screen. The stored mode
 * picks whether to show delivery info details, close the current warning, or show the item-count
 * or delivery warning. The host is typed as BasketState, but every branch casts it to
 * ParcelBasketActivity, so any other BasketState throws ClassCastException on invoke.
 */
package app.basket.compose;

import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity;

import app.basket.BasketState;
import app.basket.BasketWarning;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParcelBasketActivityAction implements Function0 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final BasketState host;

    public ParcelBasketActivityAction(BasketState basketState, int mode) {
        this.mode = mode;
        this.host = basketState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((ParcelBasketActivity) this.host).showWarningDetails(BasketWarning.DELIVERY_INFO);
                return Unit.INSTANCE;
            // Modes 1, 2 and 3 all close the warning, while modes 5 and above, or negative modes,
            // show the delivery warning.
            case 1:
                ((ParcelBasketActivity) this.host).closeWarning();
                return Unit.INSTANCE;
            case 2:
                ((ParcelBasketActivity) this.host).closeWarning();
                return Unit.INSTANCE;
            case 3:
                ((ParcelBasketActivity) this.host).closeWarning();
                return Unit.INSTANCE;
            case 4:
                ((ParcelBasketActivity) this.host).showWarning(BasketWarning.MAX_ITEM_COUNT);
                return Unit.INSTANCE;
            default:
                ((ParcelBasketActivity) this.host).showWarning(BasketWarning.DELIVERY_INFO);
                return Unit.INSTANCE;
        }
    }
}
