/*
 * Exposes an email access activity's view-model plumbing as a lazy supplier. Variant 0 yields the
 * default provider factory, 1 the view-model store, and any other value the default creation
 * extras, each read from the activity at the moment invoke() runs.
 */
package app.login.email;

import com.app.tgtg.feature.login.email.EmailAccessActivity;

import kotlin.jvm.functions.Function0;

public final class EmailAccessViewModelSupplier implements Function0 {
    // Selects which of the activity's view-model accessors invoke() returns.
    public final int variant;
    public final EmailAccessActivity activity;

    public EmailAccessViewModelSupplier(EmailAccessActivity emailAccessActivity, int i) {
        this.variant = i;
        this.activity = emailAccessActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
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
