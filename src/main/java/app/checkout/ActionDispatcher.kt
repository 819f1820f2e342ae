package app.checkout

import android.content.Intent
import android.net.Uri
import java.util.concurrent.Callable
import app.download.FragmentDownloadListener

/**
 * Wraps one target object and a case number so a single Function0 type can stand for many
 * different zero-argument actions. caseId picks the action and fixes which type target must have.
 */
class ActionDispatcher(
    val target: Any?,
    val caseId: Int,
) : Function0<Any?> {

    /**
     * A target of the wrong type for its caseId throws ClassCastException at the cast. Cases that
     * return nothing fall through and yield Unit.
     */
    override fun invoke(): Any? {
        when (caseId) {
            13 -> {
                val fdl = target as FragmentDownloadListener
                val frag = fdl.fragment
                // Builds a package: URI from the activity's package name to open this app's system
                // details screen. requireActivity throws if the fragment is detached.
                val uri = Uri.parse("package:" + frag.requireActivity().packageName)
                val settingsIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                settingsIntent.addCategory("android.intent.category.DEFAULT")
                settingsIntent.setFlags(268435456)
                frag.startActivity(settingsIntent)
            }
            27 -> (target as Runnable).run()
            28 -> return (target as Callable<*>).call()
            // The other kinds are in ActionDispatcherKinds.kt, which is not built.
            else -> throw IllegalArgumentException("ActionDispatcher has no kind $caseId")
        }
        return Unit
    }
}
