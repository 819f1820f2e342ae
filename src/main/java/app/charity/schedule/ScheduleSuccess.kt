/*
 * Load state that carries the fetched days of the shown week.
 */
package app.charity.schedule

import com.app.tgtg.model.remote.user.response.charity.CharityDaySchedule

data class Success(val days: List<CharityDaySchedule>) : ScheduleState()
