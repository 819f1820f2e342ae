/*
 * Runs one e-mail sign-up attempt on behalf of OblaRelViewModel, using that ViewModel's
 * repositories, saved state, state flow and event flow directly. It reads the e-mail from the
 * saved navigation route, builds a request for the given country and sends it through the auth
 * repository. It then clears the loading flag in the ViewModel's state and emits one event. A
 * failed call emits a SettingsEvent. A WAIT answer with a polling id emits a Wait state. An
 * AUTHENTICATED answer first refetches the app start and then emits Authenticated. The caller sets
 * isLoading to true before invoking.
 */
package app.ui.content

import tracking.TrackingEvent
import app.ui.compose4.CountryScreen
import app.ui3.UiHelpers
import com.app.tgtg.feature.logincharity.ui.model.AuthEmailState
import com.app.tgtg.feature.logincharity.ui.model.Country
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.response.SignupState

// Signs the user up by e-mail for the chosen country and emits the resulting event
class EmailSignupCoroutine(
    private val viewModel: OblaRelViewModel,
    private val country: Country
) {

    suspend operator fun invoke() {
        val authRepository = viewModel.authRepository
        val appRepository = viewModel.appRepository
        val appStartRepository = viewModel.appStartRepository
        val stateFlow = viewModel.state
        val eventFlow = viewModel.eventFlow
        val countryRoute = viewModel.savedStateHandle

        // Build sign up request with country of visit info
        val isoCode = country.iso

        // The e-mail is read from the navigation route kept in the saved state
        val email = UiHelpers.deserializeRoute(countryRoute, CountryScreen::class, emptyMap())
            .email

        // The resend flag is true only when the app repository reports the country as unsupported.
        val shouldResendCode = !appRepository.isCountrySupported(country.iso)
        val signupRequest = SignUpByEmailRequest(
            email = email,
            platform = "ANDROID",
            shouldResendCode = shouldResendCode,
            acceptTerms = true,
            countryOfVisitIso3166A2 = isoCode,
            useOfNewsletter = true
        )

        // API call: authRepository.signUpByEmail(signupRequest)
        val response = authRepository.signUpByEmail(signupRequest)

        // Failure is checked before getOrNull, so the branch below runs only for a successful
        // result; a success that holds null emits nothing and leaves isLoading true.
        if (response.isFailure) {
            // ── ERROR BRANCH ──
            viewModel.eventTrackingManager.track(TrackingEvent.CHARITY_LOGIN_ERROR, null)

            // Set loading = false
            val currentState = stateFlow.value
            // copy keeps the country list as it is and changes only the loading flag.
            stateFlow.value = currentState.copy(isLoading = false)

            // Emit error event
            eventFlow.emit(SettingsEvent())
            return
        }

        // ── SUCCESS BRANCH ──
        response.getOrNull()?.let { signupResponse ->
            // Set loading = false
            val currentState = stateFlow.value
            stateFlow.value = currentState.copy(isLoading = false)

            // Route based on SignupState
            when (signupResponse.state) {
                // Only WAIT and AUTHENTICATED are handled, so any other state stops the loading
                // and emits no event.
                SignupState.WAIT -> {
                    val pollingId = signupResponse.pollingId
                    if (pollingId != null) {
                        val route = UiHelpers.deserializeRoute(countryRoute, CountryScreen::class, emptyMap())
                        val email = route.email
                        val waitState = AuthEmailState.Wait(email, pollingId)
                        eventFlow.emit(AuthStateEvent(waitState))
                    } else {
                        eventFlow.emit(SettingsEvent())
                    }
                }
                // A null login response emits no event, so the screen only stops loading.
                SignupState.AUTHENTICATED -> {
                    val loginResponse = signupResponse.loginResponse
                    if (loginResponse != null) {
                        // Authenticated is reported only after the app start has been fetched
                        // successfully; a failed fetch emits the settings event instead.
                        val appData = appStartRepository.fetchAppStart()
                        if (appData.isSuccess) {
                            eventFlow.emit(AuthStateEvent(AuthEmailState.Authenticated))
                        } else {
                            eventFlow.emit(SettingsEvent())
                        }
                    }
                }
            }
        }
    }
}
