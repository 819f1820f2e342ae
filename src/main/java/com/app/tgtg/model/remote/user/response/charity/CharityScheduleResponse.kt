/*
 * Serializable response listing charity schedules by day, with a helper that narrows one day to
 * its Available variant.
 */
package com.app.tgtg.model.remote.user.response.charity

import kotlinx.serialization.Serializable

@Serializable
data class CharityScheduleResponse(
    val days: List<CharityDaySchedule>
)

/**
 * The safe cast returns null for any day that is not an Available schedule.
 */
fun CharityDaySchedule.available(): CharityDaySchedule.Available? {
    return (this as? CharityDaySchedule.Available)
}
