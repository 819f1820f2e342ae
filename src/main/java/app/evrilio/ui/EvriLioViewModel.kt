package app.evrilio.ui

import analytics.screens.TrackingKey
import tracking.EventTrackingManager
import tracking.TrackingEvent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.TrackingSettingsWriter
import coroutines.CoroutineLauncher
import kotlinx.coroutines.launch
import app.consent.tracking.EvriLioCategories
import app.consent.tracking.EvriLioCategory
import app.consent.tracking.InitialStates
import app.coroutine.lambda.TrackingSettingsManager
import app.discover.UserRepository

class EvriLioViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    val trackingSettingsManager: TrackingSettingsManager,
    val trackingScreenUUID: String,
    val deviceCountry: String,
) : ViewModel() {

    /**
     * Seeded from the manager at construction; afterwards it changes only through
     * setTrackingEnabled.
     */
    val isTrackingEnabled = MutableLiveData<Boolean>()

    init {
        isTrackingEnabled.value = trackingSettingsManager.isTrackingEnabled()
    }

    /**
     * The three consent categories that the screen shows, in order: necessary, performance, marketing.
     */
    val consentCategory: List<EvriLioCategory> = EvriLioCategories.all()

    /** Emits once the answer is stored; the screen then closes. */
    val closeConsent = MutableLiveData<Unit>()

    /** The stored tracking setting as Compose state, so that every category's switch follows it. */
    private val switchesOn = mutableStateOf(isTrackingEnabled.value == true)

    /**
     * The necessary category is always on; the others follow the one stored tracking setting.
     */
    fun getIsSwitchOn(index: Int): Boolean =
        consentCategory[index].category == InitialStates.NECESSARY || switchesOn.value

    fun setIsSwitchOn(index: Int, on: Boolean) {
        if (consentCategory[index].category != InitialStates.NECESSARY) {
            setTrackingEnabled(on)
        }
    }

    /** Shown at app start: the settings the screen opened with count as the user's answer until changed. */
    fun onShownOnAppStart() {
        viewModelScope.launch { trackingSettingsManager.setTrackingAllowed(trackingSettingsManager.isTrackingEnabled()) }
    }

    fun syncSettings() {
        viewModelScope.launch {
            trackingSettingsManager.setTrackingAllowed(trackingSettingsManager.isTrackingEnabled())
            eventTrackingManager.refreshTrackingState()
            closeConsent.value = Unit
        }
    }

    /**
     * A missing or null flag counts as false.
     */
    fun isFromAppStart() = savedStateHandle.get<Boolean>("IS_FROM_APP_START") == true

    fun setTrackingEnabled(boolean: Boolean) {
        // The write blocks, so the setting is stored before the LiveData reports the new value.
        CoroutineLauncher.runBlocking(TrackingSettingsWriter(manager = trackingSettingsManager,
            value = boolean,
            callback = null
        ))
        isTrackingEnabled.value = boolean
        switchesOn.value = boolean
    }

    fun trackEvent(
        event: TrackingEvent,
        key: TrackingKey,
        what: Any?,
    ) {
        eventTrackingManager.track(event, key, what)
    }

    fun initTracking() {
        eventTrackingManager.run {
            // The consent is read again before identify, so the identity goes only where it is
            // allowed. identify runs only when IS_LOGGED_IN is true, and an absent flag means not
            // logged in.
            refreshTrackingState()
            if (savedStateHandle.get<Boolean>("IS_LOGGED_IN") == true) {
                identifyUser(userRepository.getUserId(), null)
            }
        }
    }
}
