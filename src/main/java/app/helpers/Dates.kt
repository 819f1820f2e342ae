package app.helpers

import java.util.Calendar
import java.util.Date

/**
 * The seven days of the calendar's week, from its first day of the week on, at the calendar's time
 * of day. The calendar itself is left as it is.
 */
fun getDatesOfWeek(calendar: Calendar): List<Date> {
    val day = calendar.clone() as Calendar
    day.set(Calendar.DAY_OF_WEEK, day.firstDayOfWeek)
    return List(7) {
        val date = day.time
        day.add(Calendar.DAY_OF_MONTH, 1)
        date
    }
}

/** True when both dates fall on the same calendar day in the default time zone. */
fun Date.isSameDay(other: Date): Boolean {
    val first = Calendar.getInstance().apply { time = this@isSameDay }
    val second = Calendar.getInstance().apply { time = other }
    return first[Calendar.YEAR] == second[Calendar.YEAR] &&
        first[Calendar.DAY_OF_YEAR] == second[Calendar.DAY_OF_YEAR]
}
