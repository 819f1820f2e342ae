/*
 * Keeps a Monday-first week calendar and publishes the week number, that week's dates, the
 * selected day index and the schedule load state as StateFlows. restartRefresh fetches the
 * schedule from the first to the last date of the shown week. shiftWeek moves the calendar but
 * does not fetch, so the load state only follows after restartRefresh runs. findSelectedIndex
 * returns to today's week and fetches only when the shown week changes. A DataStore flag records
 * whether the intro was seen.
 */
package app.charity.schedule

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.item.ui2.CharityRepository
import analytics.screens.TrackingKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.app.tgtg.model.remote.user.response.charity.CharityScheduleResponse
import app.helpers.getDatesOfWeek
import app.helpers.isSameDay
import tracking.EventTrackingManager
import tracking.TrackingEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CharityScheduleViewModel(
    private val charityRepository: CharityRepository,
    private val hasBeenSeenDataStore: DataStore<Preferences>,
    private val eventTrackingManager: EventTrackingManager
) : ViewModel() {

    /**
     * With Monday as first day and at least four days in week one, week numbers follow ISO-8601
     * numbering. Setting DAY_OF_WEEK then moves the calendar to the Monday of the current week.
     */
    private val calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.MONDAY
        minimalDaysInFirstWeek = 4
        timeInMillis = System.currentTimeMillis()
        set(Calendar.DAY_OF_WEEK, this.firstDayOfWeek)
    }

    /**
     * Captured once at construction, so this "today" does not advance if the ViewModel lives past
     * midnight.
     */
    private val _calAfterWeeks = Calendar.getInstance().time

    private val _weekNumberState = MutableStateFlow(calendar[Calendar.WEEK_OF_YEAR])
    val weekNumber: StateFlow<Int>
        get() = _weekNumberState

    private val _weekDaysState = MutableStateFlow(getDatesOfWeek(calendar))
    val weekDays: StateFlow<List<Date>>
        get() = _weekDaysState

    /**
     * Starts at 0, the first day of the week, until findSelectedIndex sets it.
     */
    private val _selectedIndexState = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int>
        get() = _selectedIndexState

    private val _loadStateFlow = MutableStateFlow<ScheduleState>(ScheduleLoading)
    val loadStateFlow: StateFlow<ScheduleState>
        get() = _loadStateFlow

    private var refreshJob: Job? = null


    private val _dayFormat = SimpleDateFormat("yyyy-MM-dd")
    private val _timeFormat = SimpleDateFormat("HH:mm")

    init {
        restartRefresh()
    }

    fun restartRefresh() {
        // Cancelling first keeps a slower fetch for an earlier week from overwriting the newer
        // state.
        refreshJob?.cancel()

        _loadStateFlow.value = ScheduleLoading

        refreshJob = viewModelScope.launch {
            // Reads the dates at launch time, so the range is always the week shown when the fetch
            // began.
            val li = weekDays.value
            charityRepository.fetchSchedule(
                startDate = li.first(),
                endDate = li.last()
            ).let { response ->
                response.getOrNull()?.let {
                    _loadStateFlow.value = Success((it as CharityScheduleResponse).days)
                }

                // Only a failed response sets the error; a successful one replaces Loading with
                // the days.
                if (response.exceptionOrNull() != null) {
                    _loadStateFlow.value = ScheduleError
                }
            }
        }
    }

    /**
     * A negative count moves backwards, for example -1 goes to the previous Monday. The selection
     * resets to the first day.
     */
    suspend fun shiftWeek(weeks: Int) {
        calendar.add(Calendar.WEEK_OF_YEAR, weeks)

        _weekNumberState.value = calendar[Calendar.WEEK_OF_YEAR]
        _weekDaysState.value = getDatesOfWeek(calendar)

        _selectedIndexState.value = 0
    }

    suspend fun isSeen(): Boolean {
        // A missing key maps to null, and null == true is false, so a fresh install reads as
        // unseen.
        return hasBeenSeenDataStore.data.map { preferences ->
            preferences[TEST_KEY]
        }.first() == true
    }

    suspend fun markAsSeen() {
        hasBeenSeenDataStore.edit { preferences ->
            preferences[TEST_KEY] = true
        }
    }

    fun trackEvent(event: TrackingEvent, params: Map<TrackingKey, *>?) {
        eventTrackingManager.trackEvent(event, params)
    }

    // Moves the calendar back to the current week and selects today's position in it
    suspend fun findSelectedIndex(): Int {
        // If the user shifted two weeks ahead, the week numbers differ, so the dates are rebuilt
        // and the schedule is fetched again.
        calendar.time = _calAfterWeeks
        val calendarWeek = calendar[Calendar.WEEK_OF_YEAR]

        // A refetch happens only when the displayed week does not hold today.
        if (_weekNumberState.value != calendarWeek ||
            _weekDaysState.value.none { it.isSameDay(_calAfterWeeks) }
        ) {
            _weekNumberState.value = calendarWeek
            _weekDaysState.value = getDatesOfWeek(calendar)

            restartRefresh()
        }

        // indexOfFirst returns -1 when no shown date matches today.
        val i = _weekDaysState.value.indexOfFirst {
            it.isSameDay(_calAfterWeeks)
        }

        _selectedIndexState.value = i

        return i
    }

    companion object {
        /** Set once the user has seen the week plan's introduction. */
        val TEST_KEY = booleanPreferencesKey("charity_schedule_seen")
    }
}
