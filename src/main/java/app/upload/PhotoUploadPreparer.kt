package app.upload

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** Prepares the photos that a user picks (a rating's photo) for upload. */
class PhotoUploadPreparer(private val context: Context) {
    /** The size in bytes of the file at [uri], or null when its provider does not say. */
    fun getFileSize(uri: Uri): Long? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        }
}
