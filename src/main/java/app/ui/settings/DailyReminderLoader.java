/*
 * One-shot coroutine body that publishes a daily reminder into Compose state and derives its
 * display text. It stores the given reminder, possibly null, in reminderState. It then builds a
 * string with UiHelpers.joinSelectedDays from the seven captured strings plus the reminder, and
 * writes that string to reminderText. No step suspends, so each launch runs to completion in one
 * pass.
 */
package app.ui.settings;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.encoding.ValueEncoder;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import app.ui4.UiHelpers;

import com.app.tgtg.model.remote.DailyReminder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DailyReminderLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DailyReminder reminder;
    public final MutableState reminderState;
    public final MutableState reminderText;
    public final String reminderTitle;
    public final String reminderBody;
    public final String reminderTime;
    public final String reminderDays;
    public final String reminderSound;
    public final String reminderVibrate;
    public final String reminderExtra;

    /**
     * The arity 2 passed to super matches invoke's scope and continuation parameters. The strings
     * are stored in argument order, and the second MutableState comes last.
     */
    public DailyReminderLoader(DailyReminder dailyReminder, MutableState mutableState, String str, String str2, String str3, String str4, String str5, String str6, String str7, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.reminder = dailyReminder;
        this.reminderState = mutableState;
        this.reminderTitle = str;
        this.reminderBody = str2;
        this.reminderTime = str3;
        this.reminderDays = str4;
        this.reminderSound = str5;
        this.reminderVibrate = str6;
        this.reminderExtra = str7;
        this.reminderText = mutableState2;
    }

    /**
     * Makes a fresh instance with the same captured values, bound to the new continuation; the
     * scope argument is not kept.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.reminderExtra;
        MutableState mutableState = this.reminderText;
        return new DailyReminderLoader(this.reminder, this.reminderState, this.reminderTitle, this.reminderBody, this.reminderTime, this.reminderDays, this.reminderSound, this.reminderVibrate, str, mutableState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a new copy through create and runs it with Unit as the starting
        // result.
        return ((DailyReminderLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked through throwIfFailure before any state is written.
        ValueEncoder.throwIfFailure(obj);
        DailyReminder dailyReminder = this.reminder;
        // The raw value, null included, goes to reminderState; only the text builder gets a
        // default.
        this.reminderState.setValue(dailyReminder);
        // A null reminder is replaced by a default-constructed DailyReminder, so joinSelectedDays
        // always receives an object.
        DailyReminder dailyReminder2 = dailyReminder == null
                ? new DailyReminder() : dailyReminder;
        String str = UiHelpers.joinSelectedDays(this.reminderTitle, this.reminderBody, this.reminderTime, this.reminderDays, this.reminderSound, this.reminderVibrate, this.reminderExtra, dailyReminder2);
        this.reminderText.setValue(str);
        return Unit.INSTANCE;
    }
}
