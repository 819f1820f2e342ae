/*
 * Stateless collector shared as one instance. It casts each value to push-notification settings
 * and returns Unit at once without suspending.
 */
package app.push;

import com.app.tgtg.model.remote.PushNotificationsSettings;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class PushSettingsCollector implements FlowCollector {

    public static final PushSettingsCollector INSTANCE = new PushSettingsCollector();

    @Override
    public final Object emit(final Object value, final Continuation continuation) {
        // A value of any other type throws ClassCastException here.
        final PushNotificationsSettings settings = (PushNotificationsSettings) value;
        return Unit.INSTANCE;
    }

}
