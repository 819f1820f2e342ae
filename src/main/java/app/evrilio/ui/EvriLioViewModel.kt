package app.evrilio.ui

import analytics.screens.TrackingKey
import tracking.EventTrackingManager
import tracking.TrackingEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.TrackingSettingsWriter
import coroutines.CoroutineLauncher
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

    fun syncSettings() {
        CoroutineLauncher.launch(viewModelScope
            , coroutineModuleProvider = {
                getCoroutineModule()
            })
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
            // The reset runs before identify so no earlier identity carries over. identify runs
            // only when IS_LOGGED_IN is true, and an absent flag means not logged in.
            reset()
            if (savedStateHandle.get<Boolean>("IS_LOGGED_IN") == true) {
                identify(userRepository.currentUserId(), userRepository.currentUserEmail())
            }
        }
        // Launched in viewModelScope, so the work is cancelled when this ViewModel is cleared.
        CoroutineLauncher.launch(viewModelScope
            , coroutineModuleProvider = {
                getCoroutineModule()
            })
    }
}
