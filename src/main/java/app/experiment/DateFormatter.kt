package app.experiment

import android.content.Context
import com.app.tgtg.model.remote.item.PickupInterval
import java.text.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.ItemState
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Reads the backend's times (ISO-8601 in UTC, "2024-05-01T12:30:00Z") and writes them for people, in
 * the device's locale and time zone.
 */
object DateFormatter {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000.0
    private const val HOUR_MILLIS = 60 * 60 * 1000L

    @JvmStatic
    fun parse(time: String?): Date? = time?.takeIf { it.isNotEmpty() }?.let { Date.from(Instant.parse(it)) }

    @JvmStatic
    fun parseDate(time: String?): Date? = parse(time)

    /** The time in milliseconds since the epoch, or 0 for none. */
    @JvmStatic
    fun parseMillis(time: String?): Long = parse(time)?.time ?: 0L

    @JvmStatic
    fun parseToMillis(time: String?): Long = parseMillis(time)

    @JvmStatic
    fun toEpochMillis(time: String?): Long = parseMillis(time)

    /** Now, in the backend's form. */
    @JvmStatic
    fun currentTimestamp(): String = Instant.now().toString()

    @JvmStatic
    fun currentTimeZone(): String = TimeZone.getDefault().id

    @JvmStatic
    fun millisUntil(time: String?): Long = parseMillis(time) - System.currentTimeMillis()

    /** A time left as hours, minutes and seconds ("01:02:03"), as the countdowns show it. */
    @JvmStatic
    fun formatDuration(millis: Long): String = app.alerts.ContentAlerts.formatTimeLeft(millis)

    @JvmStatic
    fun isInFuture(time: String?): Boolean = millisUntil(time) > 0

    @JvmStatic
    fun isFuture(time: String?): Boolean = isInFuture(time)

    /** Whether [time] can't be read as a time: none, empty or not ISO-8601. */
    @JvmStatic
    fun isMissing(time: String?): Boolean = runCatching { parse(time) }.getOrNull() == null

    /** [date]'s time of day in the short form ("12:30"; [seconds] adds the seconds); empty for no date. */
    @JvmStatic
    fun formatTime(date: Date?, seconds: Boolean): CharSequence =
        date?.let { DateFormat.getTimeInstance(if (seconds) DateFormat.MEDIUM else DateFormat.SHORT).format(it) } ?: ""

    /** Whether [time] is still to come, and within the next week (a voucher that is about to expire). */
    @JvmStatic
    fun isExpiringSoon(time: String?): Boolean = millisUntil(time).let { it > 0 && it <= 7 * DAY_MILLIS }

    /** Whole days from now until [date]; a part of a day counts as a whole one when [roundUp]. */
    @JvmStatic
    fun daysUntil(date: Date?, roundUp: Boolean): Long {
        val days = ((date?.time ?: return 0L) - System.currentTimeMillis()) / DAY_MILLIS
        return (if (roundUp) ceil(days) else floor(days)).toLong()
    }

    @JvmStatic
    fun hoursUntil(date: Date?): Long = if (date == null) 0L else (date.time - System.currentTimeMillis()) / HOUR_MILLIS

    /** Calendar days from today to the day of [time]: 0 today, 1 tomorrow, negative in the past. */
    @JvmStatic
    fun daysFromToday(time: String?): Long {
        val day = localDate(time) ?: return 0L
        return day.toEpochDay() - LocalDate.now().toEpochDay()
    }

    @JvmStatic
    fun isToday(time: String?): Boolean = localDate(time) == LocalDate.now()

    @JvmStatic
    fun isTomorrow(time: String?): Boolean = localDate(time) == LocalDate.now().plusDays(1)

    /** Whether [time] has begun: a window that started is current, a missing one is not. */
    @JvmStatic
    fun isCurrent(time: String?): Boolean = time != null && !isInFuture(time)

    /**
     * A pickup window for people: its day (today, tomorrow or the date, [abbreviated] in the short form) and its
     * times, or the closed text when the item is inactive today or the window has no ends. [lowercase] starts it
     * with a small letter, for use inside a sentence.
     */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: com.app.tgtg.model.remote.item.PickupInterval,
        state: ItemState, abbreviated: Boolean, lowercase: Boolean): String {
        val start = interval.intervalStart
        val text = if (state == ItemState.INACTIVE_TODAY || start == null || interval.intervalEnd == null) {
            context.getString(R.string.item_pickup_closed)
        } else {
            val day = when {
                isToday(start) -> context.getString(R.string.today)
                isTomorrow(start) -> context.getString(R.string.tomorrow)
                abbreviated -> parse(start)?.let { android.text.format.DateFormat.format("EEE d MMM", it).toString() } ?: ""
                else -> formatDate(context, start)
            }
            "$day ${formatTime(context, start)} - ${formatTime(context, interval.intervalEnd)}"
        }
        return if (lowercase) text.replaceFirstChar { it.lowercase() } else text
    }

    @JvmStatic
    fun formatDate(time: String?): String = parse(time)?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: ""

    /** The month of the year as a heading, e.g. "December 2026". */
    @JvmStatic
    fun formatMonthYear(month: Int, year: Int): String =
        java.time.YearMonth.of(year, month).format(java.time.format.DateTimeFormatter.ofPattern("LLLL yyyy"))

    @JvmStatic
    fun formatDate(context: Context, time: String?): String =
        parse(time)?.let { android.text.format.DateFormat.getMediumDateFormat(context).format(it) } ?: ""

    @JvmStatic
    fun format(time: String?): String = formatDate(time)

    @JvmStatic
    fun formatTime(time: String?): String = parse(time)?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) } ?: ""

    @JvmStatic
    fun formatTime(context: Context, time: String?): String =
        parse(time)?.let { android.text.format.DateFormat.getTimeFormat(context).format(it) } ?: ""

    /** A flash sale's start for people: its day and time. */
    @JvmStatic
    fun formatFlashSaleStart(context: Context, time: String?): String = formatDateTime(context, time)

    /** A pick-up window's start for people: its day. */
    @JvmStatic
    fun formatPickupStart(context: Context, time: String?): String = formatDate(context, time)

    /** A time for people: its day and time of day. */
    @JvmStatic
    fun formatDateTime(context: Context, time: String?): String =
        if (parse(time) == null) "" else formatDate(context, time) + " " + formatTime(context, time)

    private fun localDate(time: String?): LocalDate? =
        parse(time)?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()

    /** A pickup window's start and end times in the device's time format ("12:00 - 13:30"); empty while either is unknown. */
    @JvmStatic
    fun formatPickupTime(context: Context, interval: PickupInterval): String {
        if (interval.intervalStart.isNullOrEmpty() || interval.intervalEnd.isNullOrEmpty()) return ""
        return formatTime(context, interval.intervalStart) + " - " + formatTime(context, interval.intervalEnd)
    }

    /** An expected delivery's day and time, short ("12 May 2024 14:00"). */
    @JvmStatic
    fun formatEstDeliveryShort(context: Context, time: String): String = formatDate(context, time) + " " + formatTime(context, time)
}
