/*
 * Works as a three-way supplier for the email code access activity. Variant 0 returns its default
 * view-model provider factory, 1 its view-model store, and any other value its default creation
 * extras. Nothing is cached, so every call reads the activity again.
 */
package app.login.email;

import com.app.tgtg.feature.login.email.EmailCodeAccessActivity;

import kotlin.jvm.functions.Function0;

public final class EmailCodeAccessViewModelSupplier implements Function0 {
    // Selects which of the activity's view-model accessors invoke() returns.
    public final int variant;
    public final EmailCodeAccessActivity activity;

    public EmailCodeAccessViewModelSupplier(EmailCodeAccessActivity emailCodeAccessActivity, int i) {
        this.variant = i;
        this.activity = emailCodeAccessActivity;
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
