package hardware

import android.app.ActivityManager
import android.os.StatFs

/** The storage and memory services that the device signals read their totals from (device.MemoryTotals). */
class DeviceOwner(val statFs: StatFs, val activityManager: ActivityManager)
