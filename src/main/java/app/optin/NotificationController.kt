package app.optin

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.LocationManager
import app.discover.UserRepository
import com.app.tgtg.feature.main.MainActivity
import access.AccessNavigation
import android.os.Bundle
import kotlinx.coroutines.launch
import tracking.EventTrackingManager
import tracking.TrackingEvent
import util.once.OneShotValue

/**
 * The opt-in screen's state (OptInActivity): which opt-in it asks for ("newsletter" or "push", the
 * extra OPT_IN_TYPE) and where it was opened (OPT_IN_CONTEXT). The user's answer is kept on the
 * stored user, sent to the backend, and the screen goes on to the next one ([navigation]).
 */
class NotificationController(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val locationRepository: LocationManager,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    val optInType: String = savedStateHandle.get<String>("OPT_IN_TYPE") ?: "newsletter"

    val optInContext: OptInContext = savedStateHandle.get<OptInContext>("OPT_IN_CONTEXT") ?: OptInContext.LOGIN

    /** Outside a sign-up, the main screen opens without a location picked: no screen asks for one first. */
    val skipLocation = true

    /** The screen that comes next (an AccessNavigation). */
    val navigation = MutableLiveData<Any?>()

    /** true: the notification permission is to be asked for; false: the screen closes. */
    val permissionPrompt = MutableLiveData<Boolean>()

    /** A failure to send the answer, told once. */
    val resultLiveData = MutableLiveData<OneShotValue>()

    /** Whether the system's notification permission has been asked for on this screen. */
    var permissionRequested = false

    /** Set while the push opt-in waits for the permission's answer before it goes on. */
    var awaitingPermissionResult = false

    /** Tracks the user's answer: to the newsletter, or to push notifications. */
    fun recordOptIn(newsletter: Boolean?, push: Boolean?) {
        newsletter?.let { eventTrackingManager.trackEvent(TrackingEvent.CORE_EMAIL_OPTIN, answer(it)) }
        push?.let { eventTrackingManager.trackEvent(TrackingEvent.CORE_PUSH_OPTIN, answer(it)) }
    }

    private fun answer(accepted: Boolean) =
        mapOf(TrackingKey.ANSWER to AnalyticsValue((if (accepted) TrackingScreen.OPT_IN else TrackingScreen.OPT_OUT).value))

    /** Sends the answer and goes on to the next screen. */
    fun proceed() {
        viewModelScope.launch { routeAfterOptIn() }
    }

    /** The system's answer to the notification permission: kept as the user's push choice, then on. */
    fun onPermissionResult(granted: Boolean) {
        permissionRequested = true
        awaitingPermissionResult = false
        userRepository.userSettings().setWantsPushNotifications(granted)
        proceed()
    }

    /** Tracks [event] of this opt-in, with its answer and placement ([properties]). */
    fun track(event: TrackingEvent, properties: Map<TrackingKey, AnalyticsValue>) = eventTrackingManager.trackEvent(event, properties)

    /** Where the opt-in was shown, as tracking names it: after a sign-up, after a log-in, or asked again. */
    fun placement(): String = when (optInContext) {
        OptInContext.SIGNUP -> TrackingScreen.SIGNUP
        OptInContext.LOGIN -> TrackingScreen.LOGIN
        OptInContext.REOPTIN -> TrackingScreen.REOPTIN
    }.value

    /** Where the newsletter consent is kept: the time the user gave it. */
    val consentStore = NewsletterConsentStore

    /** Sends the newsletter opt-in and goes on to the next screen. */
    fun submitNewsletterOptIn() = proceed()

    /** The user declined this opt-in: it is kept off and sent, and the screen goes on. */
    fun declineOptIn() {
        if (optInType == "newsletter") userRepository.userSettings().setWantsNewsletter(false)
        else userRepository.userSettings().setWantsPushNotifications(false)
        proceed()
    }

    /** Opens the main screen, with [extras]. */
    fun launchNext(extras: Bundle) {
        navigation.postValue(AccessNavigation(MainActivity::class.java, extras))
    }
}
