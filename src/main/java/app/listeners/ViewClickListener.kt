package app.listeners

import android.view.View
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity

/**
 * functionReference picks the handler, and forwardReference must be that handler's type: 0 the order
 * list's back button, 2 the flash sales' list's, 7 the hidden stores' mode toggle (the other kinds stand in the
 * kinds file beside it).
 */
class ViewClickListener(@JvmField val forwardReference: Any?, @JvmField val functionReference: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (functionReference) {
            0 -> (forwardReference as OrderListActivity).onBackPressedDispatcher.onBackPressed()

            2 -> (forwardReference as FlashSalesListActivity).onBackPressedDispatcher.onBackPressed()

            7 -> {
                val viewModel = (forwardReference as HiddenStoresActivity).hiddenStoresViewModel
                val mode = viewModel.modeLiveData.value
                // Toggle between mode 0 and mode 1
                if (mode == null || mode != 0) {
                    viewModel.modeLiveData.value = 0
                } else {
                    viewModel.modeLiveData.value = 1
                }
            }

            else -> throw IllegalArgumentException("ViewClickListener has no kind $functionReference")
        }
    }
}
