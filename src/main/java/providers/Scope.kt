package providers

import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.provider.Settings
import app.device.Version
import java.security.MessageDigest
import java.util.UUID

/**
 * The device's ids, each read once on first use: the Google services id, the Android id and the
 * DRM id. An id that can't be read is "".
 */
class Scope(private val context: Context) {

    class IdSignal(val value: String) {
        fun getIdString(): String = value
    }

    val gsfIdSignal: Lazy<IdSignal> = lazy { IdSignal(readOrEmpty(::readGsfId)) }
    val androidIdSignal: Lazy<IdSignal> = lazy {
        IdSignal(readOrEmpty { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) })
    }
    val mediaDrmIdSignal: Lazy<IdSignal> = lazy { IdSignal(readOrEmpty(::readMediaDrmId)) }

    /** The device id is the first id that the device has, in the order gsf, DRM, Android id. */
    fun deviceIdSignal(version: Version): IdSignal =
        listOf(gsfIdSignal, mediaDrmIdSignal, androidIdSignal).map { it.value }.firstOrNull { it.value.isNotEmpty() }
            ?: androidIdSignal.value

    private fun readOrEmpty(read: () -> String?): String = runCatching(read).getOrNull() ?: ""

    private fun readGsfId(): String? =
        context.contentResolver.query(GSF_URI, null, null, arrayOf("android_id"), null)?.use { cursor ->
            if (cursor.moveToFirst() && cursor.columnCount >= 2) cursor.getString(1)?.toLongOrNull()?.let(java.lang.Long::toHexString) else null
        }

    private fun readMediaDrmId(): String {
        val drm = MediaDrm(WIDEVINE_UUID)
        try {
            val id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            return MessageDigest.getInstance("SHA-256").digest(id).joinToString("") { "%02x".format(it) }
        } finally {
            drm.close()
        }
    }

    companion object {
        private val GSF_URI: Uri = Uri.parse("content://com.google.android.gsf.gservices")
        private val WIDEVINE_UUID: UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    }
}
