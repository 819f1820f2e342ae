/*
 * Composable lambda that renders the notification settings content. It forwards its captured view
 * model, settings, two flags and five callbacks to SharedComposables.NotificationSettingsContent.
 * The incoming Composer is passed through, while the caller's changed-flags int is ignored in
 * favour of a fixed mask.
 */
package app.ui.settings;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import app.ui.shared.SharedComposables;

import com.app.tgtg.model.remote.PushNotificationsSettings;

import notifications.NotificationSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PushSettingsComposable implements Function2 {
    public final boolean calendarAlerts;
    public final boolean dailyReminderEnabled;
    public final Function0 onChanged;
    public final Function0 onError;
    public final Function0 onSupplyAlerts;
    public final Function1 onTransactional;
    public final Function1 onCheckedChange;
    public final PushNotificationsSettings settings;
    public final NotificationSettingsViewModel settingsHolder;

    /**
     * The final int argument is accepted but not stored. The three Function0 values become
     * onSupplyAlerts, onError and onChanged, and the two Function1 values become onCheckedChange
     * and onTransactional, in that order.
     */
    public PushSettingsComposable(NotificationSettingsViewModel notificationSettingsViewModel, PushNotificationsSettings pushNotificationsSettings, boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, int i) {
        this.settingsHolder = notificationSettingsViewModel;
        this.settings = pushNotificationsSettings;
        this.calendarAlerts = z;
        this.dailyReminderEnabled = z2;
        this.onSupplyAlerts = function0;
        this.onError = function02;
        this.onChanged = function03;
        this.onCheckedChange = function1;
        this.onTransactional = function12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A constant mask run through updateChangedFlags is sent instead of the caller's flags, so
        // every invocation passes the same value.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(113246209);
        // This argument order must line up with NotificationSettingsContent's parameters;
        // reordering the fields here would hand callbacks to the wrong slots.
        SharedComposables.NotificationSettingsContent(this.settingsHolder, this.settings, this.calendarAlerts, this.dailyReminderEnabled, this.onSupplyAlerts, this.onError, this.onChanged, this.onCheckedChange, this.onTransactional, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
