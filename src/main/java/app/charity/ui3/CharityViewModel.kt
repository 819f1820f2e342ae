/*
 * Holds a collection-days screen's state as flows: the loaded days, the selected days, a loading
 * flag and one-off events. Deletions and tracking go to the injected collaborators. Construction
 * launches a coroutine in viewModelScope through AppSuspendLambda with this view model. deleteDays
 * launches another through CoroutineTaskRunner with the caller's onSuccess. removeDays edits the
 * selection at once on the calling thread, so the change is in place before any coroutine launched
 * after it runs. Each backing flow is public beside its read-only view.
 */
package app.charity.ui3

import analytics.screens.TrackingKey
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.charity.ui2.CoroutineTaskRunner
import app.coroutine4.AppSuspendLambda
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import tracking.EventTrackingManager
import tracking.TrackingEvent
import app.item.ui2.CharityRepository

class CharityViewModel(
    charityRepository: CharityRepository,
    savedStateHandle: SavedStateHandle,
    hasBeenSeenDataStore: DataStore<Preferences>,
    eventTrackingManager: EventTrackingManager,
) : ViewModel() {

    public val charityRepository: CharityRepository = charityRepository

    public val savedStateHandle: SavedStateHandle = savedStateHandle

    public val hasBeenSeenDataStore: DataStore<Preferences> = hasBeenSeenDataStore

    public val eventTrackingManager: EventTrackingManager = eventTrackingManager

    public val _days: MutableStateFlow<List<LocalDivergenceDay>> = MutableStateFlow(emptyList())
    public val days: StateFlow<List<LocalDivergenceDay>> = _days

    /**
     * Created with no replay and no buffer, so emit suspends until collectors take the value, and
     * a value emitted while nothing collects is lost.
     */
    public val _event: MutableSharedFlow<Any> = MutableSharedFlow()
    public val event: SharedFlow<Any> = _event.asSharedFlow()

    public val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val isLoading: StateFlow<Boolean> = _isLoading

    public val mutableDays: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())

    public val _selectedDays: MutableStateFlow<List<LocalDivergenceDay>> = MutableStateFlow(emptyList())
    public val selectedDays: StateFlow<List<LocalDivergenceDay>> = _selectedDays

    init {
        viewModelScope.launch(block = AppSuspendLambda(this, null, 29))
    }

    /**
     * Each listed day that is in the selection is dropped by publishing a fresh copy of the
     * selection without it. Unselected days and an empty list leave the selection as it is. remove
     * drops only the first equal entry, so a day selected twice and passed once stays selected
     * once.
     */
    public fun removeDays(list: List<LocalDivergenceDay>) {
        i@ for (day in list) {
            if (!selectedDays.value.contains(day)) {
                continue@i
            }
            _selectedDays.value = _selectedDays.value.toMutableList()
                .also { arrayList -> arrayList.remove(day) }
        }
    }

    public fun deleteDays(onSuccess: () -> Unit) {
        viewModelScope.launch(block = CoroutineTaskRunner(this, onSuccess, null))
    }

    public fun trackEvent(event: TrackingEvent, cartItemCustomisation: Map<String?, String?>?) {
        eventTrackingManager.trackWithParams(event, cartItemCustomisation)
    }

    /** The ids of the conflicting orders that the last bulk cancel cancelled (CoroutineTaskRunner kind 1). */
    val cancelResult = MutableLiveData<List<String>>()

    /**
     * Both overloads erase to trackEvent(TrackingEvent, Map) on the JVM, so this one needs its own
     * JVM name to compile.
     */
    @JvmName("trackEventWithKeys")
    fun trackEvent(event: TrackingEvent, params: Map<TrackingKey, *>?) = eventTrackingManager.trackEvent(event, params)
}
