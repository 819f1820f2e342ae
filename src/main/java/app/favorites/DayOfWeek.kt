package app.favorites

import kotlinx.serialization.Serializable

/**
 * The days on which a scheduled favourite reminder comes.
 */
@Serializable
enum class DayOfWeek {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
