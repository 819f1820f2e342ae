package dates

import android.content.Context
import app.experiment.DateFormatter

/** An invitation's dates: an ISO time in milliseconds, or its day for people. */
object DateHelper {
    fun parseTimestamp(time: String): Long = DateFormatter.parseMillis(time)

    fun formatDate(context: Context, time: String?): String = DateFormatter.formatDate(context, time)
}
