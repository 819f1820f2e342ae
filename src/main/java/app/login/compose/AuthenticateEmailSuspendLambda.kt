/*
 * Runs one charity email log-in call through the view model's auth repository and turns its answer
 * into either a navigation event on viewModel.events or a new value of viewModel.uiState. A
 * success branches on response.state: WAIT and PARTNER need pollingId or partnerUrl respectively
 * and fall back to the generic error when it is null, while TERMS always emits. Every failure is
 * tracked first and then mapped to an error message. EnterEmailViewModel.submitEmail sets the
 * loading state before calling this and clears it afterwards only if it is still loading, so
 * branches that set an error keep it on screen.
 */
package app.login.compose

import api.ApiException
import com.app.tgtg.R
import com.app.tgtg.feature.logincharity.ui.model.AuthEmailState
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateState
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import tracking.TrackingEvent

/**
 * Sends the email login request and either emits the next auth step or shows an error.
 */
class AuthenticateEmailSuspendLambda(
    private val viewModel: EnterEmailViewModel,
    private val email: String
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        // Only the email varies; the device type and the charity flag are the same for every
        // request.
        viewModel.authRepository
            .loginByEmail(
                EmailAuthenticateRequest(
                    email = email,
                    deviceType = "ANDROID",
                    authAsCharity = true
                )
            )
            .onSuccess { response ->
                when (response.state) {
                    // Emitting here leaves uiState in its loading value; submitEmail resets it
                    // once this call returns.
                    EmailAuthenticateState.WAIT -> {
                        val pollingId = response.pollingId
                        if (pollingId != null) {
                            viewModel.events.emit(
                                NextState(
                                    AuthEmailState.Wait(
                                        email = email,
                                        pollingId = pollingId
                                    )
                                )
                            )
                        } else {
                            // A fresh state has isLoading false, so submitEmail's later check
                            // keeps this error rather than resetting it.
                            viewModel.uiState.value =
                                OblaRelEnterEmailState(
                                    R.string.login_charity_enter_email_error_generic
                                )
                        }
                    }

                    EmailAuthenticateState.PARTNER -> {
                        // Loading is cleared before the event is emitted, unlike in the WAIT and
                        // TERMS branches, where submitEmail clears it after this call.
                        viewModel.uiState.value = OblaRelEnterEmailState()
                        val partnerUrl = response.partnerUrl
                        if (partnerUrl != null) {
                            viewModel.events.emit(
                                NextState(
                                    AuthEmailState.Partner(
                                        email = email,
                                        partnerUrl = partnerUrl
                                    )
                                )
                            )
                        } else {
                            viewModel.uiState.value =
                                OblaRelEnterEmailState(
                                    R.string.login_charity_enter_email_error_generic
                                )
                        }
                    }

                    EmailAuthenticateState.TERMS -> {
                        viewModel.events.emit(
                            NextState(
                                AuthEmailState.Terms(email = email)
                            )
                        )
                    }
                }
            }
            .onFailure { error ->
                viewModel.eventTrackingManager.trackEvent(TrackingEvent.CHARITY_LOGIN_ERROR)
                // Checked in order: an ApiException with code TOO_MANY_REQUESTS gives the
                // invitations message, an UnknownHostException the internet message, and anything
                // else, including an ApiException with another code, the generic one.
                viewModel.uiState.value =
                    when {
                        error is ApiException &&
                            error.errorCode == "TOO_MANY_REQUESTS" -> {
                            OblaRelEnterEmailState(
                                errorMessage = R.string.login_authenticate_email_too_many_invitations_error
                            )
                        }
                        error is UnknownHostException -> {
                            OblaRelEnterEmailState(
                                errorMessage = R.string.login_charity_error_internet
                            )
                        }
                        else -> {
                            OblaRelEnterEmailState(
                                errorMessage = R.string.login_charity_enter_email_error_generic
                            )
                        }
                    }
            }
    }
}
