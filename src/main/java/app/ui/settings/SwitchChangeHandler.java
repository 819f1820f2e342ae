/*
 * Handles a switch change by applying the new Boolean to one notification setting and refreshing
 * an unsaved-changes flag. The kind code chooses the setting: 0 is transactional, 1 is
 * announcements, and any other value is supply alerts. Each branch writes the value to state, then
 * to the view model's settings, then asks the view model whether anything differs and stores that
 * answer in flagState.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;

import app.ui.shared.SharedComposables;

import notifications.NotificationSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchChangeHandler implements Function1 {
    public final int kind;
    public final MutableState state;
    public final MutableState flagState;
    public final NotificationSettingsViewModel viewModel;

    public SwitchChangeHandler(NotificationSettingsViewModel notificationSettingsViewModel, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.viewModel = notificationSettingsViewModel;
        this.state = mutableState;
        // flagState holds whether the view model reports unsaved changes. It is rewritten after
        // every toggle, not only when its value flips.
        this.flagState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // A non-Boolean argument fails this cast, and a null fails the unboxing that follows, in
        // both cases before any state changes.
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                boolean booleanValue = bool.booleanValue();
                // The boxed value is stored exactly as received, ahead of the settings update.
                this.state.setValue(bool);
                NotificationSettingsViewModel notificationSettingsViewModel = this.viewModel;
                notificationSettingsViewModel.settings.setTransactional(booleanValue);
                // hasChanges is read only after the settings object has been updated, so it
                // reflects the new value; reversing these steps would leave the flag one toggle
                // behind.
                boolean hasUnsavedChanges = notificationSettingsViewModel.hasChanges();
                MutableState mutableState = this.flagState;
                SharedComposables.setStateValue(mutableState, hasUnsavedChanges);
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue2 = bool.booleanValue();
                this.state.setValue(bool);
                NotificationSettingsViewModel notificationSettingsViewModel2 = this.viewModel;
                notificationSettingsViewModel2.settings.setAnnouncements(booleanValue2);
                boolean hasUnsavedChanges2 = notificationSettingsViewModel2.hasChanges();
                MutableState mutableState2 = this.flagState;
                SharedComposables.setStateValue(mutableState2, hasUnsavedChanges2);
                return Unit.INSTANCE;
            default:
                boolean booleanValue3 = bool.booleanValue();
                this.state.setValue(bool);
                NotificationSettingsViewModel notificationSettingsViewModel3 = this.viewModel;
                notificationSettingsViewModel3.settings.setSupplyAlerts(booleanValue3);
                boolean hasUnsavedChanges3 = notificationSettingsViewModel3.hasChanges();
                MutableState mutableState3 = this.flagState;
                SharedComposables.setStateValue(mutableState3, hasUnsavedChanges3);
                return Unit.INSTANCE;
        }
    }
}
