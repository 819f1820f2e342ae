package app.catering.listeners

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/**
 * Runs one of several one-shot layout reactions picked by kind. The casts of target and data in
 * each branch fix the types a caller must pass for that kind, and a mismatch throws
 * ClassCastException.
 */
class GlobalLayoutDispatcher(
    val view: View,
    val target: Any?,
    val data: Any?,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val contentView = view

                // Every branch unregisters first, so its work runs on the first layout pass only
                // and not on each later one.
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val viewModel = target as CateringItemDetailsActivity
                val catering = data as CateringItem

                viewModel.detailsFaq.exposeItems(
                    catering.information.cateringItemProperties?.faqList,
                    viewModel.lifecycleScope
                )
            }

            3 -> {
                val contentView = view

                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val activity = target as ManufacturerItemDetailsActivity
                val faqController = activity.detailsFaq
                val manufacturerItem = data as ManufacturerItem

                faqController.loadRemainingItems(
                    manufacturerItem.information.manufacturerInformation?.faqList,
                    activity.lifecycleScope
                )
            }

            // The other kinds are in GlobalLayoutDispatcherKinds.kt, which is not built.
            else -> throw IllegalArgumentException("GlobalLayoutDispatcher has no kind $kind")
        }
    }
}
