package loginflow

import analytics.screens.TrackingKey
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.MultiStepCoroutine
import kotlinx.coroutines.launch
import access.AccessNavigation
import androidx.core.os.bundleOf
import app.coroutine.lambda.TrackingSettingsManager
import app.discover.AuthRepository
import app.discover.UserRepository
import app.continuation.ContinuationResult
import app.loginmethod.LoginMethod
import app.prefs.AppPreferences
import analytics.screens.TrackingKey.METHOD
import com.app.tgtg.R
import com.app.tgtg.feature.deeplink.DeepLinkActivity
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.login.onboarding.OnboardingActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.Country
import repositories.SessionManager
import tracking.EventTrackingManager
import tracking.TrackingEvent

/**
 * The log-in screens' state: the landing screen (LoginActivity), the sign-up terms
 * (TermsAccessActivity) and the e-mail steps. Values go to the screens through LiveData, each
 * observed by the screen's callbacks.
 */
class LoginViewModel(
    val savedStateHandle: SavedStateHandle,
    val authRepository: AuthRepository,
    val trackingSettingsManager: TrackingSettingsManager,
    val eventTrackingManager: EventTrackingManager,
    val sessionRepository: SessionManager,
    val accountManager: UserRepository,
) : ViewModel() {

    /** A sign-in with a provider whose answer comes back to the activity as an activity result. */
    class PendingSignIn(val callback: Any?)

    /** Set while such a sign-in is under way. */
    var activityResult: PendingSignIn? = null

    /** The sign-in screen (an Intent) that the landing screen is to start. */
    val onStartSignInListener = MutableLiveData<Any?>()

    /** Where the log-in goes next: an AccessResult. */
    val viewState = MutableLiveData<Any?>()

    /** A message to show once: the string id of what went wrong with the e-mail or phone number. */
    val emailPhoneError = MutableLiveData<Any?>()

    /** The provider that the user chose on the landing screen. */
    var loginType: Any? = null

    /** The next screen of the log-in (an AccessNavigation) or a fragment to show over it. */
    val navigation = MutableLiveData<Any?>()

    /** The e-mail address being logged in with, and the country chosen on the terms screen. */
    var email: String? = null
    var country: Country? = null

    /** The id of the log-in that the mailed PIN confirms. */
    var pollingId: String? = null

    /** Whether the user ticked the consent to the terms. */
    var termsAccepted = false

    /**
     * The terms screen's events (where it goes next), its state (whether the sign-up can be
     * confirmed) and its one-off messages (a string id).
     */
    val events = MutableLiveData<Any?>()
    val termsState = lazy { MutableLiveData<Any?>() }
    val messages = MutableLiveData<Any?>()

    /** Logs in with the PIN that was mailed: the backend answers with the session's tokens. */
    fun submitCode(code: String) {
        viewModelScope.launch { MultiStepCoroutine(this@LoginViewModel, email, code, pollingId, 8).invoke(this) }
    }

    /** A sign-up needs the consent and a country. */
    fun canConfirmTerms(): Boolean = termsAccepted && country != null

    /**
     * Signs the e-mail address up in the chosen country, the terms accepted: the backend mails a
     * PIN, and the code screen opens to take it. A failure is told as a message.
     */
    suspend fun signUpByEmail() {
        val email = email ?: return
        val request = SignUpByEmailRequest(email, "ANDROID", acceptTerms = true, countryOfVisitIso3166A2 = country?.iso)
        authRepository.signUpByEmail(request)
            .onSuccess { response ->
                AppPreferences.setSignUp(true)
                val extras = bundleOf("email" to email, "pollingId" to response.pollingId, "signUp" to true)
                events.postValue(AccessNavigation(EmailCodeAccessActivity::class.java, extras))
            }
            .onFailure { messages.postValue(R.string.terms_signup_failed) }
    }

    /** A log-in is done: it is tracked, and the app opens at its main screen, or at the link that the user opened logged out. */
    fun completeLogin(method: LoginMethod, label: String) {
        eventTrackingManager.trackEvent(TrackingEvent.CORE_LOGGED_IN, METHOD, label)
        val link = sessionRepository.pendingDeepLink?.also { sessionRepository.pendingDeepLink = null }
        navigation.postValue(
            if (link == null) AccessNavigation(MainActivity::class.java, finishAll = true)
            else AccessNavigation(DeepLinkActivity::class.java, bundleOf("DEEPLINK" to link), finishAll = true)
        )
    }

    /** The first log-in of this install: tracked like the others, then the onboarding opens. */
    fun completeFirstLogin(method: LoginMethod, label: String) {
        eventTrackingManager.trackEvent(TrackingEvent.CORE_LOGGED_IN, METHOD, label)
        navigation.postValue(AccessNavigation(OnboardingActivity::class.java, finishAll = true))
    }

    /**
     * The mailed link was opened and AuthPolling has logged in: the first log-in of this install
     * goes on to the onboarding, as after the PIN.
     */
    fun completeLinkLogin() {
        if (AppPreferences.isOnboardingPending()) {
            AppPreferences.setOnboardingPending(false)
            completeFirstLogin(LoginMethod.CODE, "Link")
        } else {
            completeLogin(LoginMethod.CODE, "Link")
        }
    }

    /** The code was taken but the session didn't load: the code screen shows the message [messageRes]. */
    fun showErrorDialog(messageRes: Int) = events.postValue(ContinuationResult(9, messageRes))

    /** The code was refused: the code screen shows its error, [messageRes]. */
    fun showErrorMessage(messageRes: Int) = events.postValue(ContinuationResult(2, messageRes))

    fun trackingData(event: TrackingEvent, data: Map<TrackingKey, *>?) = eventTrackingManager.trackEvent(event, data)

    fun trackEvent(event: TrackingEvent, data: Map<TrackingKey, *>?) = eventTrackingManager.trackEvent(event, data)
}
