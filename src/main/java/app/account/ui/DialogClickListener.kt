package app.account.ui

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import login.LoginManager
import login.PickerFragment
import loginui.LoginManagerKey
import safety.CrashGuard

/**
 * The kind decides how target is cast, so target and kind must be paired correctly.
 */
class DialogClickListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val viewModel = target as AccountDetailsViewModel
                // Only the neutral button clears the birth date, saving an empty string with true.
                // Other buttons do nothing.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    viewModel.viewModelScope.launch {
                        viewModel.accountService.saveBirthDate("", true)
                    }
                }
            }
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
