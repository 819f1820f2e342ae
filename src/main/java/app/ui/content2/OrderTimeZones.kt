package app.ui.content2

import com.app.tgtg.model.remote.item.PickupInterval
import java.util.TimeZone

/** An order's store time zone against the device's. */
object OrderTimeZones {
    /** Whether the store keeps another time zone than the device (a store without one counts as local). */
    fun isDifferentTimeZone(storeTimeZone: String?): Boolean =
        storeTimeZone != null && !TimeZone.getTimeZone(storeTimeZone).hasSameRules(TimeZone.getDefault())

    /** The pick-up window's times, with the store's time zone named when it differs from the device's. */
    fun getIndicator(isDifferent: Boolean, pickupInterval: PickupInterval?, storeTimeZone: String?): String {
        val zone = if (isDifferent && storeTimeZone != null) TimeZone.getTimeZone(storeTimeZone) else TimeZone.getDefault()
        val format = java.text.SimpleDateFormat("HH:mm").apply { timeZone = zone }
        fun time(iso: String?) = iso?.let { runCatching { format.format(java.util.Date.from(java.time.Instant.parse(it))) }.getOrNull() } ?: ""
        val window = "${time(pickupInterval?.intervalStart)} - ${time(pickupInterval?.intervalEnd)}"
        return if (isDifferent) "$window (${zone.getDisplayName(false, TimeZone.SHORT)})" else window
    }
}
