package dates

import android.content.Context
import app.experiment.DateFormatter
import com.app.tgtg.model.remote.item.PickupInterval

// The pickup card's day and time texts, from the backend's ISO times.

/** Whether [time] falls on today's date, in the device's zone. */
fun isToday(time: String?): Boolean = DateFormatter.isToday(time)

/** Whether [time] falls on tomorrow's date, in the device's zone. */
fun isTomorrow(time: String?): Boolean = DateFormatter.isTomorrow(time)

/** The day of [time] in the device's date format; empty when there is none. */
fun format(context: Context, time: String?): String = DateFormatter.formatDate(context, time)

/** The window's start and end times ("12:00 - 13:30"). */
fun formatRange(context: Context, interval: PickupInterval): String = DateFormatter.formatPickupTime(context, interval)
