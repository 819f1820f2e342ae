package tracking

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.coroutine.lambda.TrackingSettingsManager
import wrappers.AmplitudeWrapper
import wrappers.AppsFlyerWrapper
import wrappers.BrazeWrapper
import wrappers.FacebookEventWrapper
import wrappers.FirebaseWrapper

/**
 * The one entry point for tracking: events and user properties go to Amplitude, and the events logged
 * through [logEvent] to Braze. The app's graph sets the wrappers and [trackingEnabled] from the user's
 * consent; while the user has not allowed tracking, nothing is sent.
 */
class EventTrackingManager {
    lateinit var amplitudeWrapper: AmplitudeWrapper
    lateinit var brazeWrapper: BrazeWrapper
    lateinit var appsFlyerWrapper: AppsFlyerWrapper
    lateinit var firebaseWrapper: FirebaseWrapper
    lateinit var facebookEventWrapper: FacebookEventWrapper
    lateinit var trackingSettingsManager: TrackingSettingsManager

    /** Whether the user allows tracking; Braze's tracker follows it. */
    var trackingEnabled = false
        set(value) {
            field = value
            brazeWrapper.enabled = value
        }

    /** The trackers that a caller sends to itself. */
    class Trackers(val braze: BrazeWrapper)

    val trackers: Trackers
        get() = Trackers(brazeWrapper)

    fun track(event: TrackingEvent, properties: Map<TrackingKey, *>? = null) {
        if (trackingEnabled) {
            amplitudeWrapper.track(event.key, valuesOf(properties))
        }
    }

    fun track(event: TrackingEvent, key: TrackingKey, value: Any?) = track(event, mapOf(key to value))

    fun trackEvent(event: TrackingEvent, properties: Map<TrackingKey, *>? = null) = track(event, properties)

    fun trackEvent(event: TrackingEvent, key: TrackingKey, value: Any?) = track(event, key, value)

    fun trackEventWithParameter(event: TrackingEvent, key: TrackingKey, value: Any?) = track(event, key, value)

    fun trackScreen(event: TrackingEvent) = track(event)

    fun tracking(event: TrackingEvent) = track(event)

    fun trackingWithParams(event: TrackingEvent, key: TrackingKey, value: Any?) = track(event, key, value)

    fun trackWithParams(event: TrackingEvent, params: Map<String?, String?>?) {
        if (trackingEnabled) {
            amplitudeWrapper.track(event.key, params.orEmpty().filterKeys { it != null }.mapKeys { it.key!! })
        }
    }

    /** Logs the event to Braze, where it can start a campaign. */
    fun logEvent(event: TrackingEvent) {
        if (trackingEnabled) {
            brazeWrapper.logEvent(event.key, emptyMap())
        }
    }

    /** The manager under the name that the location picker's view model sets the user's attributes through. */
    val attributesTracker: EventTrackingManager get() = this

    fun setUserAttributes(attributes: Map<TrackingKey, *>) {
        if (trackingEnabled) {
            val values = valuesOf(attributes)
            amplitudeWrapper.setUserProperties(values)
            brazeWrapper.setUserAttributes(values)
        }
    }

    /** Ties what is tracked from now on to the logged-in user. */
    fun identifyUser(userId: String?, attributes: Map<TrackingKey, *>?) {
        if (!trackingEnabled || userId == null) {
            return
        }
        amplitudeWrapper.setUserId(userId)
        brazeWrapper.changeUser(userId)
        appsFlyerWrapper.setUserId(userId)
        if (attributes != null) {
            setUserAttributes(attributes)
        }
    }

    /** Reads the user's consent again after it changed, and starts or stops the services that follow it. */
    fun refreshTrackingState() {
        trackingEnabled = trackingSettingsManager.isTrackingAllowed()
        if (trackingEnabled) {
            appsFlyerWrapper.enable()
            firebaseWrapper.enable()
        } else {
            appsFlyerWrapper.disable()
            firebaseWrapper.disable()
        }
    }

    private fun valuesOf(properties: Map<TrackingKey, *>?): Map<String, Any?> =
        properties.orEmpty().entries.associate { (key, value) ->
            key.key to if (value is AnalyticsValue) value.value else value
        }
}
