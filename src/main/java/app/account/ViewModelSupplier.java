/*
 * Hands out the activity's default view-model factory (type 0), its view-model store (type 1) or
 * its default creation extras (any other type), the three pieces that lazy view-model creation
 * asks for.
 */
package app.account;

import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int type;
    public final MoneySavedActivity activity;

    public ViewModelSupplier(MoneySavedActivity moneySavedActivity, int i) {
        this.type = i;
        this.activity = moneySavedActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
