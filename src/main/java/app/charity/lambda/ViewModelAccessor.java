/*
 * Zero-argument supplier that returns a view-model part of the captured activity by kind: 0 gives
 * its default provider factory, 1 its ViewModelStore, and any other value its default creation
 * extras.
 */
package app.charity.lambda;

import com.app.tgtg.feature.orderview.charity.CharityOrderActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelAccessor implements Function0 {
    public final int kind;
    public final CharityOrderActivity activity;

    public ViewModelAccessor(CharityOrderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
