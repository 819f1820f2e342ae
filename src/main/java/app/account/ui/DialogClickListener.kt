/*
 * Handles a dialog button press by kind; kind 0 expects target to be an AccountDetailsViewModel
 * and, only on the neutral button, launches a birth-date save with an empty string and true.
 */
package app.account.ui

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DialogClickListener(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val viewModel = target as AccountDetailsViewModel
                // Positive and negative buttons fall through and do nothing.
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    viewModel.viewModelScope.launch {
                        viewModel.accountService.saveBirthDate("", true)
                    }
                }
            }
            // The other kinds are in DialogClickListenerKinds.kt, which is not built.
            else -> throw IllegalArgumentException("DialogClickListener has no kind $kind")
        }
    }
}
