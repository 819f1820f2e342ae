package app.compose.snapshot

import android.view.View
import android.widget.EditText
import app.events2.EventsHelper
import app.ui.binding.ActivityHiddenStoresBinding
import app.ui.binding.ListBinding
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity

/**
 * Click actions by kind. 7: the catering page's order button opens the checkout for its item (the button waits
 * until the checkout closes); 17: the hidden stores' unlock button unlocks the store of the code typed.
 */
class ActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            7 -> {
                val activity = second as CateringItemDetailsActivity
                val item = activity.viewModel.item.value as BasicItem? ?: return
                (first as ListBinding).btnPositiveMnu.isEnabled = false
                EventsHelper.createCheckoutDialog(false, item, null, "adyencheckout://com.app.tgtg.itemview", false) {
                    activity.enablePositiveButton()
                }.show(activity.supportFragmentManager, "CHECKOUT")
            }
            17 -> {
                val code = ((second as ActivityHiddenStoresBinding).searchEditText as EditText).text.toString().trim()
                (first as HiddenStoresActivity).hiddenStoresViewModel.unlockStore(code)
            }
            else -> throw IllegalArgumentException("ActionLambda has no kind $kind")
        }
    }
}
