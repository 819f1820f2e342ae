package wrappers

import android.content.Context

/**
 * Firebase analytics collection. The Firebase analytics library is not served to this build, so this
 * keeps only whether collection is on; nothing is sent.
 */
class FirebaseWrapper(private val context: Context, val correlationId: String) {

    var collectionEnabled = false
        private set

    fun enable() {
        collectionEnabled = true
    }

    fun disable() {
        collectionEnabled = false
    }
}
