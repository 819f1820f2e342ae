package experiment

import android.content.Context
import app.experiment.DateFormatter
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import items.isAvailableForPurchase

// The texts of an item as its page and cards show them.

/** The item's own name, or the name that its listing gives when it has none. */
fun getItemTitle(context: Context, item: BasicItem): String =
    item.information.name?.takeIf { it.isNotBlank() } ?: item.displayName

/** The tags' texts as one phrase each ("Vegan... Few left... "), or nothing without tags. */
fun getTagsText(tags: List<ItemTagInfo>?): String = tags.orEmpty().joinToString("") { it.text + "... " }

fun formatPickupSummary(context: Context, interval: PickupInterval, state: ItemState, abbreviated: Boolean, lowercase: Boolean): String =
    DateFormatter.formatPickupInterval(context, interval, state, abbreviated, lowercase)

/** The window's times, "10:00 - 12:00". */
fun formatPickupRange(context: Context, interval: PickupInterval): String =
    DateFormatter.formatTime(context, interval.intervalStart) + " - " + DateFormatter.formatTime(context, interval.intervalEnd)

/** The day of [time] as a date. */
fun formatDay(context: Context, time: String): String = DateFormatter.formatDate(context, time)

/** An item that has bags left to buy now. */
fun isActiveItem(item: BasicItem): Boolean = item.isAvailableForPurchase
