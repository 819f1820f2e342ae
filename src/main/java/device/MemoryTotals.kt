package device

import android.app.ActivityManager
import android.os.StatFs
import hardware.DeviceOwner
import kotlin.jvm.functions.Function0

// kind 0 returns the total storage bytes, any other kind the total device memory.
class MemoryTotals(private val owner: DeviceOwner, private val kind: Int) : Function0<Any?> {
    /**
     * Both kinds return a Long byte count.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val statFs = owner.statFs as StatFs
            statFs.totalBytes
        }
        else -> {
            val memInfo = ActivityManager.MemoryInfo()
            val am = owner.activityManager as ActivityManager
            // getMemoryInfo fills memInfo in place, so it must run before totalMem is read.
            am.getMemoryInfo(memInfo)
            memInfo.totalMem
        }
    }
}
