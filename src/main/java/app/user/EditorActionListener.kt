package app.user

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.ActivityHiddenStoresBinding

/**
 * Editor actions by kind. 1: the hidden stores' code field, whose "done" key presses the unlock button.
 */
class EditorActionListener(private val target: Any?, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (kind) {
        1 -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                (target as ActivityHiddenStoresBinding).btnUnlockStore.performClick()
                true
            } else {
                false
            }
        }
        else -> throw IllegalArgumentException("EditorActionListener has no kind $kind")
    }
}
