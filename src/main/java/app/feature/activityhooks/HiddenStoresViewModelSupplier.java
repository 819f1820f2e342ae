/*
 * Supplies one of the three inputs that a lazily created view model needs from
 * HiddenStoresActivity. Variant 0 returns the default ViewModelProvider factory, 1 returns the
 * ViewModelStore, and any other value returns the default CreationExtras.
 */
package app.feature.activityhooks;

import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity;

import kotlin.jvm.functions.Function0;

public final class HiddenStoresViewModelSupplier implements Function0 {
    public final int variant;
    public final HiddenStoresActivity activity;

    public HiddenStoresViewModelSupplier(HiddenStoresActivity hiddenStoresActivity, int variant) {
        this.variant = variant;
        this.activity = hiddenStoresActivity;
    }

    @Override
    public final Object invoke() {
        // Each call reads the activity afresh instead of caching, so the value reflects the
        // activity's state at call time.
        switch (this.variant) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
