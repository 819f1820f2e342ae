package app.account.ui

import android.content.DialogInterface
import login.LoginManager
import login.PickerFragment
import loginui.LoginManagerKey
import safety.CrashGuard

/**
 * DialogClickListener's kinds that the tree does not start: copies of libraries' own dialog clicks (a date picker
 * fragment's content swap, the Facebook SDK's log-out) over classes that no file declares. Left out of the build
 * (build/excluded.txt): DialogClickListener holds kind 0, the birth date's delete.
 */
internal class DialogClickListenerKinds(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                val pickerFragment = target as PickerFragment
                val view = pickerFragment.createContentView(false)
                pickerFragment.dialog?.setContentView(view)
                // The pending state is applied after the view is replaced, so it lands on the new
                // view.
                pickerFragment.pendingState?.let { pickerFragment.applyState(it) }
            }
            else -> {
                val loginManager = target as LoginManager
                // Skipped once the guard has marked this class as crashing
                if (!CrashGuard.isCrashing(LoginManagerKey::class.java)) {
                    // Any Throwable from logOut goes to CrashGuard instead of escaping the click
                    // handler.
                    try {
                        loginManager.logOut()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, LoginManagerKey::class.java)
                    }
                }
            }
        }
    }
}
