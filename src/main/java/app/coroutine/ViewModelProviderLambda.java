/*
 * Supplies the activity's view-model plumbing on demand: kind 0 returns the default provider
 * factory, 1 the ViewModelStore, and any other value the default creation extras.
 */
package app.coroutine;

import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelProviderLambda implements Function0 {
    public final int kind;
    public final AutoRefundActivity activity;

    public ViewModelProviderLambda(AutoRefundActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Each call reads from the activity again; nothing is cached here.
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
