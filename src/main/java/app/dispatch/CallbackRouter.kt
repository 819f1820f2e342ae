package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.browse.map.MapFragmentCallback
import app.download.FragmentDownloadListener
import app.map.MapAdapter
import com.app.tgtg.feature.tabprofile.legal.LegalActivity
import dialogs.MessageDialog

/**
 * One listener object for many callback interfaces: [mode] selects the handler and [target] is the object it works on.
 * The modes that the tree starts are here; the others, with the interfaces that only they implement, are in
 * CallbackRouterKinds.kt, which is not built.
 */
class CallbackRouter(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : ActivityResultCallback<Any?> {

    /**
     * Mode 21 matches no explicit branch, so the default branch of each method applies.
     */
    constructor(b: MapFragmentCallback, @Suppress("UNUSED_PARAMETER") d: MapAdapter) : this(b, 21)

    override fun onActivityResult(o: Any?) {
        when (mode) {
            7 -> {
                val launcher = target as FragmentDownloadListener
                val granted = o as Boolean
                // A denial keeps the pending download, so a later grant can still start it. After
                // a start it is cleared so it runs only once.
                if (granted) {
                    val pending = launcher.pendingDownload
                    if (pending != null) {
                        launcher.startDownload(pending)
                        launcher.pendingDownload = null
                    }
                }
            }
            13 -> {
                val activity = target as LegalActivity
                val result = o as ActivityResult
                if (result.resultCode == 1338) {
                    val dialog = MessageDialog(activity)
                    val string = dialog.context.resources.getString(com.app.tgtg.R.string.privacy_send_sent)
                    dialog.message = string
                    dialog.owner = activity
                    dialog.show()
                }
            }
            // The other modes are in CallbackRouterKinds.kt, which is not built.
            else -> throw IllegalArgumentException("CallbackRouter has no result mode $mode")
        }
    }
}
