/*
 * Supplies one of three view-model pieces from a ParcelBasketActivity, chosen by the mode fixed at
 * construction: 0 gives the default factory, 1 the ViewModelStore, and any other value the default
 * creation extras.
 */
package app.basket;

import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity;

import kotlin.jvm.functions.Function0;

public final class BasketViewModelSource implements Function0 {
    public final int mode;

    public final ParcelBasketActivity activity;

    public BasketViewModelSource(ParcelBasketActivity parcelBasketActivity, int i) {
        this.mode = i;
        this.activity = parcelBasketActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            // Every mode other than 0 or 1, negatives included, falls through to here.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
