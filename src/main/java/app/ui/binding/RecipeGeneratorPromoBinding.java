/*
 * View binding over two DiscoverRecipeGeneratorPromoView references given to the constructor.
 * getRoot() returns the first one, promoView, and promoViewAlt is simply kept for callers.
 */
package app.ui.binding;

import android.view.View;

import com.app.tgtg.feature.recipegenerator.ui.DiscoverRecipeGeneratorPromoView;

public final class RecipeGeneratorPromoBinding implements androidx.viewbinding.ViewBinding {
    public final DiscoverRecipeGeneratorPromoView promoView;
    public final DiscoverRecipeGeneratorPromoView promoViewAlt;

    public RecipeGeneratorPromoBinding(DiscoverRecipeGeneratorPromoView discoverRecipeGeneratorPromoView, DiscoverRecipeGeneratorPromoView discoverRecipeGeneratorPromoView2) {
        this.promoView = discoverRecipeGeneratorPromoView;
        this.promoViewAlt = discoverRecipeGeneratorPromoView2;
    }

    @Override
    public final View getRoot() {
        return this.promoView;
    }
}
