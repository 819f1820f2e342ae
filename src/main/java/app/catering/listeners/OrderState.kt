package app.catering.listeners

import android.view.View
import app.experiment.ConnectivityUtils
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.item.response.BasicItem

/** Readies the catering page's order button for an item that can be ordered: enabled, with its words, over its bar. */
fun ConnectivityUtils.applyOrderState(activity: CateringItemDetailsActivity, item: BasicItem) {
    activity.binding.btnPositiveMnu.text = getActionButtonText(activity, item)
    activity.binding.btnPositiveMnu.isEnabled = true
    activity.binding.bottomNavShadowMnu.visibility = View.VISIBLE
    activity.binding.bottomNavLayoutMnu.visibility = View.VISIBLE
}
