/*
 * Both kinds run the same three steps and differ only in which activity's binding supplies the
 * view tree observer to unregister from. Kind 0 casts host to CateringItemDetailsActivity, and any
 * other kind casts it to ManufacturerItemDetailsActivity.
 */
package app.catering.listeners

import app.base.BaseActivity
import app.ui.compose.ViewTouchListener
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import android.view.ViewTreeObserver

/**
 * Runs once before the description is drawn: stops listening, toggles the view's visibility to
 * force a new layout pass and installs its touch listener.
 */
class ViewReadyListener(
    val host: BaseActivity,
    val view: ExpandableTextView,
    val kind: Int,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                ((host as CateringItemDetailsActivity).binding.itemDetails.description as ExpandableTextView).getViewTreeObserver().removeOnPreDrawListener(this)
                // Unregistering first keeps this listener from running on later frames. The cast
                // above throws if host is not the activity that matches kind.
                view.setVisibility(8)
                view.setVisibility(0)
                view.setOnTouchListener(ViewTouchListener(3))
            }
            else -> {
                ((host as ManufacturerItemDetailsActivity).binding).itemDetails.contentView.getViewTreeObserver().removeOnPreDrawListener(this)
                view.setVisibility(8)
                view.setVisibility(0)
                view.setOnTouchListener(ViewTouchListener(3))
            }
        }
        // Returning true lets the current draw proceed.
        return true
    }
}
