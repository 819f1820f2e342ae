/*
 * Supplies one of three view-model pieces from a NotificationSettingsActivityOld, chosen by the
 * mode fixed at construction: 0 gives the default factory, 1 the ViewModelStore, and any other
 * value the default creation extras.
 */
package app.notificationsettings;

import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld;

import kotlin.jvm.functions.Function0;

public final class NotificationSettingsViewModelSource implements Function0 {

    public final NotificationSettingsActivityOld activity;

    public NotificationSettingsViewModelSource(NotificationSettingsActivityOld notificationSettingsActivityOld, int i) {
        this.mode = i;
        this.activity = notificationSettingsActivityOld;
    }

    /**
     * This field is declared after the constructor but is still final and set there, so where it
     * is declared has no effect.
     */
    public final int mode;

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
