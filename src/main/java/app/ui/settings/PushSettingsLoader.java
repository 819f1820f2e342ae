/*
 * One-shot coroutine body that copies loaded push-notification settings into six Compose state
 * holders, then logs the daily reminder. When settings is null it writes nothing. Otherwise it
 * fills the newsletter, calendar, transactional, announcements, supply-alert and daily-reminder
 * states from the view model and the settings object. No step suspends, so it finishes in one
 * pass.
 */
package app.ui.settings;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.encoding.ValueEncoder;

import app.logging.ErrorLogger;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import com.app.tgtg.model.remote.DailyReminder;
import com.app.tgtg.model.remote.PushNotificationsSettings;

import notifications.NotificationSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PushSettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean calendarAlerts;
    public final MutableState calendarState;
    public final MutableState dailyReminderState;
    public final PushNotificationsSettings settings;
    public final NotificationSettingsViewModel settingsHolder;
    public final MutableState supplyAlertsState;
    public final MutableState transactionalState;
    public final MutableState transactionalValue;
    public final MutableState announcementsState;

    /**
     * The six MutableState arguments map, in order, to transactionalState, calendarState,
     * transactionalValue, announcementsState, supplyAlertsState and dailyReminderState. Swapping
     * two of them would silently cross those states.
     */
    public PushSettingsLoader(PushNotificationsSettings pushNotificationsSettings, NotificationSettingsViewModel notificationSettingsViewModel, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, Continuation continuation) {
        super(2, continuation);
        this.settings = pushNotificationsSettings;
        this.settingsHolder = notificationSettingsViewModel;
        this.calendarAlerts = z;
        this.transactionalState = mutableState;
        this.calendarState = mutableState2;
        this.transactionalValue = mutableState3;
        this.announcementsState = mutableState4;
        this.supplyAlertsState = mutableState5;
        this.dailyReminderState = mutableState6;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.supplyAlertsState;
        MutableState mutableState2 = this.dailyReminderState;
        return new PushSettingsLoader(this.settings, this.settingsHolder, this.calendarAlerts, this.transactionalState, this.calendarState, this.transactionalValue, this.announcementsState, mutableState, mutableState2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PushSettingsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked through throwIfFailure before any state is written.
        ValueEncoder.throwIfFailure(obj);
        PushNotificationsSettings pushNotificationsSettings = this.settings;
        // Null settings leave every state untouched, so previously shown values stay as they were.
        if (pushNotificationsSettings != null) {
            // transactionalState receives the view model's newsletterSubscribed value, not a field
            // of the settings object.
            this.transactionalState.setValue(this.settingsHolder.newsletterSubscribed);
            // The calendar state is on only if both flags are true. For example, calendarAlerts
            // false with the settings' calendar flag on yields false; both true yields true.
            this.calendarState.setValue(this.calendarAlerts && pushNotificationsSettings.getCalendarAlerts());
            this.transactionalValue.setValue(pushNotificationsSettings.getTransactional());
            this.announcementsState.setValue(pushNotificationsSettings.getAnnouncements());
            this.supplyAlertsState.setValue(pushNotificationsSettings.getSupplyAlerts());
            this.dailyReminderState.setValue(pushNotificationsSettings.getDailyReminder());
            // Reads back the state just written and logs its string form; a null reminder is
            // logged as null.
            ErrorLogger.instance.log("dailyReminderData: " + ((DailyReminder) this.dailyReminderState.getValue()));
        }
        return Unit.INSTANCE;
    }
}
