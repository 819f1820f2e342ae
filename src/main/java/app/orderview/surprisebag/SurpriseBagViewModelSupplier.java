/*
 * Defers the activity's ViewModel lookup. Each instance holds the activity and an index, and when
 * invoked it reads one of three activity accessors at that moment rather than at construction.
 */
package app.orderview.surprisebag;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;

import kotlin.jvm.functions.Function0;

// Supplies the activity's ViewModel factory (0), store (1) or creation extras (other), chosen by index.
public final class SurpriseBagViewModelSupplier implements Function0 {
    public final int index;
    public final SurpriseBagOrderActivity activity;

    public SurpriseBagViewModelSupplier(SurpriseBagOrderActivity surpriseBagOrderActivity, int index) {
        this.index = index;
        this.activity = surpriseBagOrderActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            // This break reaches the factory return after the switch, so that final return serves
            // only index 0.
            case 0: break;
            case 1: {
                return this.activity.getViewModelStore();
            }
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
        }
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
