/*
 * Holds the invite friends state as three state flows plus the last loaded referral response.
 * fetchReferral launches FetchReferralCoroutine in viewModelScope. That coroutine writes the
 * mutable flows and referralResponse directly, while the UI observes the read-only views.
 * shareInviteLink has an effect only after a fetch has succeeded.
 */
package app.invite.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import wrappers.AppsFlyerWrapper
import app.discover.CategoryApi
import app.discover.UserRepository
import analytics.screens.TrackingKey
import tracking.EventTrackingManager
import tracking.TrackingEvent
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.user.response.C2CReferralResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InviteFriendsViewModel(
    val userRepository: UserRepository,
    val inviteFriendsRepository: CategoryApi,
    val eventTrackingManager: EventTrackingManager,
    val appsFlyerWrapper: AppsFlyerWrapper,
    val secureAndroidId: String
) : ViewModel() {
    /**
     * The mutable flows are public so FetchReferralCoroutine can emit into them; each read-only
     * flow below mirrors the one above it.
     */
    @JvmField
    val _loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField
    val loadingFlow: StateFlow<Boolean> = _loadingState.asStateFlow()
    @JvmField
    val _errorState: MutableStateFlow<GenericErrors?> = MutableStateFlow(null)
    @JvmField
    val errorFlow: StateFlow<GenericErrors?> = _errorState.asStateFlow()
    @JvmField
    val _successState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField
    val successFlow: StateFlow<Boolean> = _successState.asStateFlow()
    /**
     * Stays null until a fetch succeeds, and a later failed fetch leaves the previous value in
     * place.
     */
    @JvmField
    var referralResponse: C2CReferralResponse? = null

    /**
     * Each call starts a new coroutine with nothing to stop a second fetch, so overlapping calls
     * can interleave their emits.
     */
    fun fetchReferral() {
        viewModelScope.launch(block = FetchReferralCoroutine(this))
    }

    /** Hands the user's invite link to onShareClick, once the referral details are loaded. */
    fun shareInviteLink(context: Context, onShareClick: (String) -> Unit) {
        referralResponse?.referralUrl?.let(onShareClick)
    }

    fun trackEvent(event: TrackingEvent) = eventTrackingManager.trackEvent(event)

    fun trackEvent(event: TrackingEvent, key: TrackingKey, value: Any?) = eventTrackingManager.trackEvent(event, key, value)
}
