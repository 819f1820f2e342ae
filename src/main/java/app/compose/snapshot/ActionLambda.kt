package app.compose.snapshot

import android.view.View
import android.widget.EditText
import app.ui.binding.ActivityHiddenStoresBinding
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity

/** Click actions by kind. 17: the hidden stores' unlock button unlocks the store of the code typed. */
class ActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            17 -> {
                val code = ((second as ActivityHiddenStoresBinding).searchEditText as EditText).text.toString().trim()
                (first as HiddenStoresActivity).hiddenStoresViewModel.unlockStore(code)
            }
            else -> throw IllegalArgumentException("ActionLambda has no kind $kind")
        }
    }
}
