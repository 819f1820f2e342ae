package observers

import androidx.lifecycle.Observer
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity

/** Error observers by kind. 4: a failed call of the hidden stores screen shows its error state. */
class HiddenStoresErrorObserver(private val activity: HiddenStoresActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        when (kind) {
            4 -> if (value) activity.showErrorState()
            else -> throw IllegalArgumentException("HiddenStoresErrorObserver has no kind $kind")
        }
    }
}
