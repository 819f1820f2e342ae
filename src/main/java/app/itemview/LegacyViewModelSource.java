/*
 * Supplies one of three view-model pieces from an ItemViewActivityLegacy, chosen by the mode fixed
 * at construction: 0 gives the default factory, 1 the ViewModelStore, and any other value the
 * default creation extras.
 */
package app.itemview;

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy;

import kotlin.jvm.functions.Function0;

public final class LegacyViewModelSource implements Function0 {
    public final ItemViewActivityLegacy activity;
    public final int mode;

    public LegacyViewModelSource(ItemViewActivityLegacy itemViewActivityLegacy, int i) {
        this.mode = i;
        this.activity = itemViewActivityLegacy;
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
