package pickup

import app.ui.content2.OrderTimeZones
import com.app.tgtg.model.remote.item.PickupInterval

/** An invitation's pick-up window as text, in the store's time zone where it differs from the device's. */
object PickupTimes {
    fun isLocalTimeZone(storeTimeZone: String?): Boolean = !OrderTimeZones.isDifferentTimeZone(storeTimeZone)

    fun formatPickupInterval(isLocal: Boolean, pickupInterval: PickupInterval?, timeZone: String?): String? =
        pickupInterval?.let { OrderTimeZones.getIndicator(!isLocal, it, timeZone) }
}
