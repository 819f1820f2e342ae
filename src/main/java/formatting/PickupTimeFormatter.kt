package formatting

import android.content.Context
import android.text.SpannableStringBuilder
import app.experiment.DateFormatter
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState

/** A pickup window's words on an item card (app.ui.itemcard.ItemCardContent), through DateFormatter. */
object PickupTimeFormatter {
    @JvmStatic
    fun isToday(time: String): Boolean = DateFormatter.isToday(time)

    @JvmStatic
    fun isTomorrow(time: String): Boolean = DateFormatter.isTomorrow(time)

    /** The window's times ("12:00 - 13:30"). */
    @JvmStatic
    fun formatTime(context: Context, interval: PickupInterval): String = DateFormatter.formatPickupTime(context, interval)

    /** The window's day and times, for a day after tomorrow. */
    @JvmStatic
    fun formatInterval(context: Context, interval: PickupInterval, abbreviated: Boolean, lowercase: Boolean): SpannableStringBuilder =
        SpannableStringBuilder(DateFormatter.formatPickupInterval(context, interval, ItemState.AVAILABLE, abbreviated, lowercase))
}
