/*
 * A view binding whose root is itself a loyalty card promo view; getRoot returns the first
 * constructor argument, and cardPromoView holds the second.
 */
package app.ui.binding;

import android.view.View;

import com.app.tgtg.feature.tabdiscover.discoverbuckets.loyaltycardpromo.DiscoverLoyaltyCardPromoView;

public final class LoyaltyCardPromoBinding implements androidx.viewbinding.ViewBinding {
    public final DiscoverLoyaltyCardPromoView cardPromoView;
    public final DiscoverLoyaltyCardPromoView rootView;

    /**
     * Order matters here: the first argument becomes rootView and the second becomes
     * cardPromoView.
     */
    public LoyaltyCardPromoBinding(DiscoverLoyaltyCardPromoView discoverLoyaltyCardPromoView, DiscoverLoyaltyCardPromoView discoverLoyaltyCardPromoView2) {
        this.rootView = discoverLoyaltyCardPromoView;
        this.cardPromoView = discoverLoyaltyCardPromoView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
