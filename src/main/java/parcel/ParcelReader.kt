package parcel

import android.util.Log

/** Reports a failure of the device lookup to the device log; the lookup itself goes on. */
object ParcelReader {
    fun report(error: Throwable) {
        Log.w("DeviceIdProvider", "Device id lookup failed", error)
    }
}
