package textactions

import android.text.Editable
import app.ui.binding.ActivityHiddenStoresBinding

/** Text-change actions by kind. 7: the hidden stores' unlock button is enabled while a code is typed. */
class HiddenStoresTextChangedAction(private val kind: Int, private val target: Any?, private val owner: Any?) :
    (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        when (kind) {
            7 -> (target as ActivityHiddenStoresBinding).btnUnlockStore.isEnabled = !text.isNullOrBlank()
            else -> throw IllegalArgumentException("HiddenStoresTextChangedAction has no kind $kind")
        }
    }
}
