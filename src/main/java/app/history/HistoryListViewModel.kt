/*
 * Holds the paged history list. Each loadMoreIfNeeded call fetches the next page from
 * CharityRepository and merges its items into one map, which the screen reads as a StateFlow.
 * Construction loads the first page and records the history screen view, and events is a stream of
 * Intents that the screen starts.
 */
package app.history

import android.content.Intent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.EventTrackingManager
import tracking.TrackingEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.item.ui2.CharityRepository

class HistoryListViewModel(
    eventTrackingManager: EventTrackingManager,
    private val charityRepository: CharityRepository
) : ViewModel() {

    private val charitiesFlow =
        MutableStateFlow<Map<String, List<Any>>>(HashMap())
    val charities: StateFlow<Map<String, List<Any>>> = charitiesFlow

    val loading = mutableStateOf(false)

    private val currentPage = mutableIntStateOf(0)
    /**
     * Holds the page count from the last response; starting at 1 lets page 0 load before any count
     * is known.
     */
    private val canLoadMore = mutableIntStateOf(1)

    private val _events = MutableSharedFlow<Intent>()
    val events = _events.asSharedFlow()

    init {
        loadMoreIfNeeded()
        eventTrackingManager.trackScreen(TrackingEvent.SCREEN_HISTORY_LIST)
    }

    fun loadMoreIfNeeded() {
        // The loading flag stops a second request from starting while one is in flight. Example:
        // with totalPages 3, pages 0, 1 and 2 load, then 3 < 3 fails and further calls do nothing.
        if (!loading.value && currentPage.intValue < canLoadMore.intValue) {
            loading.value = true

            viewModelScope.launch {
                val page = charityRepository.getHistory(currentPage.intValue)
                // Map plus replaces any keys already present with the page's entries.
                charitiesFlow.value = charitiesFlow.value + page.items
                currentPage.intValue += 1
                canLoadMore.intValue = page.totalPages
                loading.value = false
            }
        }
    }
}
