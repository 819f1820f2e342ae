package util

import app.experiment.DateFormatter

/** A refund's dates for people: the day of an ISO time, empty when there is none. */
object DateFormatting {
    fun formatDate(time: String?): String = DateFormatter.formatDate(time)
}
