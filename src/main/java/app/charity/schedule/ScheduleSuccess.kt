package app.charity.schedule

import java.util.Date

/**
 * Loaded state carrying the days from a successful schedule fetch.
 */
data class Success(val days: List<Date>) : ScheduleState()
