/*
 * Runs the suspend work of several screens' view models: each step calls a repository or service
 * that returns a Result and writes the outcome into that model's flows or LiveData. Success and
 * failure are both handled on the same result, so on most paths the view model hears of either
 * outcome. This object holds no state; all of it lives in the passed models and in AppPreferences.
 */
package app.coroutine3

import access.AccessNavigation
import android.net.Uri
import androidx.core.os.bundleOf
import api.ApiException
import androidx.navigation.toRoute
import app.charity.item.CharityItemViewModel
import app.charity.navigation.CharityItemRoute
import app.continuation.ContinuationResult
import com.app.tgtg.model.remote.item.response.CharityItem
import app.prefs.AppPreferences
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.login.terms.TermsAccessActivity
import com.app.tgtg.feature.webview.ui.WebViewActivity
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateState
import java.net.UnknownHostException
import loginflow.LoginViewModel
import app.manufacturer.ManufacturerBasketViewModel
import app.locationpicker.LocationPickerViewModel as LocationSearchViewModel
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

object MultiStepCoroutine {
    /** The suspend block that [kind] names, as a screen launches it: 8 loads the charity item page's item, 11 the parcel item page's. */
    operator fun invoke(target: Any?, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit = {
        when (kind) {
            8 -> loadCharityItem(target as CharityItemViewModel)
            11 -> (target as ManufacturerBasketViewModel).loadItem()
            else -> throw IllegalArgumentException("MultiStepCoroutine has no kind $kind")
        }
    }

    /** Fetches the item of the page's route; an item that isn't the charity's, or a failed fetch, marks the page as errored. */
    suspend fun loadCharityItem(model: CharityItemViewModel) {
        // Decodes the typed route from the saved state handle to get the id of the item to fetch.
        val route = model.baseItemViewParameters.savedStateHandle.toRoute<CharityItemRoute>()
        model.itemRepository.fetchItem(route.itemId).onSuccess { item ->
            model.itemFlow.value = item as? CharityItem
            if (item !is CharityItem) model.errorFlow.value = true
        }.onFailure { model.errorFlow.value = true }
        // Runs after both branches, so loading clears on success and failure alike.
        model.loadingFlow.value = false
    }

    /**
     * Posts the response to results or the failure to searchErrors; postValue lets this run off
     * the main thread.
     */
    suspend fun searchLocation(model: LocationSearchViewModel, request: LocationRequest) {
        val result = model.mapService.searchLocation(request)

        result.onSuccess { response ->
            model.results.postValue(response)
        }
        // exceptionOrNull is null on success, so only a failed search reaches searchErrors.
        result.exceptionOrNull()?.let { error ->
            model.searchErrors.postValue(error)
        }
    }

    // Starts the e-mail login and opens the screen that the returned state asks for
    suspend fun handleEmailAuthentication(model: LoginViewModel, email: String) {
        val result = model.authRepository.loginByEmail(EmailAuthenticateRequest("ANDROID", email))
        result.onSuccess { response ->
            when (response.state) {
                // The pollingId is saved with sign-up off and handed, with the email, to the
                // e-mail code screen; a null pollingId posts no navigation and the user stays put.
                EmailAuthenticateState.WAIT -> {
                    val pollingId = response.pollingId
                    if (pollingId != null) {
                        AppPreferences.setPollingId(pollingId)
                        AppPreferences.setSignUp(false)
                        val bundle = bundleOf(
                            "email" to email,
                            "pollingId" to pollingId,
                            "signUp" to false
                        )
                        model.navigation.postValue(AccessNavigation(EmailCodeAccessActivity::class.java, bundle))
                    }
                }
                EmailAuthenticateState.PARTNER -> {
                    val partnerUrl = response.partnerUrl
                    if (partnerUrl != null) {
                        AppPreferences.setPartnerLogin(true)
                        // The email and redirect are added as query parameters after any already
                        // in the partner URL, with values encoded by the Uri builder.
                        val url = Uri.parse(partnerUrl)
                            .buildUpon()
                            .appendQueryParameter("email", email)
                            .appendQueryParameter("redirect", "exampleapp://partnerlogin")
                            .build()
                            .toString()
                        val bundle = bundleOf(
                            "URL" to url,
                            "TITLE" to 2132019307,
                            "CLEAR_COOKIES" to true
                        )
                        model.navigation.postValue(AccessNavigation(WebViewActivity::class.java, bundle))
                    }
                }
                EmailAuthenticateState.TERMS -> {
                    // Uses the model's email property, not the email argument.
                    val bundle = bundleOf("email" to model.email)
                    model.navigation.postValue(AccessNavigation(TermsAccessActivity::class.java, bundle))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Three outcomes: an ApiException with code TOO_MANY_REQUESTS posts an event with code 8,
        // an UnknownHostException (host not resolved) shows one message, and any other error shows
        // a different message.
        result.onFailure { error ->
            if (error is ApiException && error.errorCode == "TOO_MANY_REQUESTS") {
                model.events.postValue(ContinuationResult(8, null))
            } else if (error is UnknownHostException) {
                model.showErrorMessage(2132018209)
            } else {
                model.showErrorMessage(2132018205)
            }
        }
    }
}
