package storelogin.ui.bindings

import analytics.screens.TrackingKey
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.UserRepository
import app.network.ApiService
import kotlinx.coroutines.launch
import tracking.EventTrackingManager
import tracking.TrackingEvent
import util.once.OneShotValue
import webevents.UrlEvent
import java.util.Locale

/**
 * The store sign-up flow's view model, shared by its screens (StoreLoginFragmentBase): [events] carries the
 * destinations that the flow is asked to open, each a navigation destination id wrapped once, as the tree's other
 * screens post one-shot values; [store] the sign-up page that the backend gives; [result] the store page of the
 * user once the page has sent the sign-up. The activity's extras (its ORIGIN) are in [savedState].
 */
class StoreSignupViewModel(
    val userRepository: UserRepository,
    private val apiService: ApiService,
    private val tracker: EventTrackingManager,
    val savedState: SavedStateHandle,
) : ViewModel() {
    val events = MutableLiveData<OneShotValue>()
    val store = MutableLiveData<OneShotValue>()
    val result = MutableLiveData<OneShotValue>()

    /** Asks the backend for the sign-up page in the device's language. */
    fun load() {
        viewModelScope.launch {
            apiService.getMyStoreOnboardingUrl(Locale.getDefault().toLanguageTag())
                .onSuccess { store.value = OneShotValue(UrlEvent(it.url)) }
        }
    }

    /** The page has sent the sign-up: the user's settings, fetched again, give the new store's page. */
    fun submitted() {
        viewModelScope.launch { StoreLoginSuspendFn(this@StoreSignupViewModel, 1).run(this) }
    }

    fun track(event: TrackingEvent) = tracker.track(event)

    fun track(event: TrackingEvent, key: TrackingKey, value: Any?) = tracker.track(event, key, value)
}
