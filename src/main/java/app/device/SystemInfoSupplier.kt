/*
 * Builds a new system-info object on each call, chosen by kind.
 */
package app.device

import android.media.MediaCodecList
import android.os.Environment
import android.os.StatFs

class SystemInfoSupplier(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Kind 0 gives a codec list; any other kind gives StatFs for the root directory.
        0 -> MediaCodecList(1)
        else -> StatFs(Environment.getRootDirectory().absolutePath)
    }

    companion object {
        @JvmField
        val CODEC_LIST = SystemInfoSupplier(0)

        @JvmField
        val STAT_FS = SystemInfoSupplier(1)
    }
}
