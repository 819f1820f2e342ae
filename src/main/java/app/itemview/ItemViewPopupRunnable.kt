/*
 * Either builds the dynamic price popup or restores the positive button, depending on the flag.
 * Flag 0 inflates the popup layout and checks each required child view in turn. It then fills the
 * title from the item's price state, wires the learn-more and close clicks, and hands the window
 * to a coroutine on the activity's lifecycle scope. If any required child is missing, it throws
 * instead of going on.
 */
package app.itemview

import app.compose.helpers.ViewFinder
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import binding.PopupViewBinding
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import app.coroutine.SuspendTaskLambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import android.view.View
import app.listeners.ActionClickListener
import app.ui4.setOnClickCallback

/**
 * flag 0 builds and shows the dynamic price popup; any other value re-enables the button with its checkout click.
 */
class ItemViewPopupRunnable(
    private val activity: ItemViewActivityLegacy,
    private val flag: Int
) : Runnable {
    override fun run()
    {
        when (flag) {
            0 -> {
                // Inflating with a null root and attachToRoot false returns the layout's own root
                // view, unattached, which becomes the window content.
                val view = activity.layoutInflater.inflate(
                    2131558784,
                    null,
                    false
                )
                // Tracks the view id that is checked, for the error message below
                var id = 2131362176
                // Each nested check first moves id to the view it is about to look up, so when a
                // lookup fails, id names that missing view. For example, a missing title view
                // leaves id at the title's value when the throw below is reached.
                val closeButton = ViewFinder.findChildViewById(2131362176, view) as AppCompatImageView?
                if (closeButton != null)
                {
                    id = 2131362438
                    if ((ViewFinder.findChildViewById(2131362438, view) as ConstraintLayout?) != null)
                    {
                        // The root view itself is cast to ConstraintLayout. A root of another type
                        // fails here with a ClassCastException rather than the missing-view
                        // message.
                        val layout = view as ConstraintLayout
                        id = 2131363630
                        if (ViewFinder.findChildViewById<View>(2131363630, view) != null)
                        {
                            id = 2131363662
                            val titleView = ViewFinder.findChildViewById(2131363662, view) as AppCompatTextView?
                            if (titleView != null)
                            {
                                id = 2131363686
                                val learnMoreView = ViewFinder.findChildViewById(2131363686, view) as AppCompatTextView?
                                if (learnMoreView != null)
                                {
                                    id = 2131363738
                                    if ((ViewFinder.findChildViewById(2131363738, view) as AppCompatTextView?) != null)
                                    {
                                        id = 2131363768
                                        if ((ViewFinder.findChildViewById(2131363768, view) as Guideline?) != null)
                                        {
                                            PopupViewBinding(layout, closeButton, titleView, learnMoreView, 2)
                                            // The trailing true makes the window focusable, so it
                                            // takes input while open.
                                            val popupWindow = PopupWindow(
                                                layout,
                                                -1,
                                                -2,
                                                true
                                            )
                                            popupWindow.animationStyle = 2132083475
                                            // Underlines the link text
                                            learnMoreView.paintFlags = 8
                                            // Reads the item fresh when the popup is built. A null
                                            // item, or a false or missing flag, all choose the
                                            // second title string.
                                            val item = activity.viewModel.item.value

                                            if (item?.information?.priceRecentlyBecameDynamic == true)
                                            {
                                                titleView.text = activity.resources.getString(2132018025)
                                            }
                                            else
                                            {
                                                titleView.text = activity.resources.getString(2132018024)
                                            }

                                            learnMoreView.setOnClickListener(ActionClickListener(5, popupWindow, activity))
                                            closeButton.setOnClickListener(
                                                PopupOpenListener(
                                                    popupWindow,
                                                    0
                                                )
                                            )
                                            // The window is passed to a SuspendTaskLambda launched
                                            // in lifecycleScope, so that job is cancelled when the
                                            // activity's lifecycle is destroyed.
                                            activity.lifecycleScope.launch(
                                                block = SuspendTaskLambda(
                                                    activity,
                                                    popupWindow,
                                                    null,
                                                    25
                                                ) as suspend CoroutineScope.() -> Unit
                                            )
                                            // Only this fully verified path returns; every failed
                                            // lookup falls through to the throw below.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the last checked id into its resource name for the
                // message.
                val resourceName = view.resources.getResourceName(id)
                throw (NullPointerException("Missing required view with ID: ".plus(resourceName)))
            }
            else -> {
                // Any flag other than 0 re-enables the button and gives it back its checkout click; nothing is inflated.
                activity.binding.btnPositive.isEnabled = true
                // The callback is an ItemViewActionHandler built with flag 10 for the same
                // activity.
                activity.binding.btnPositive.setOnClickCallback(ItemViewActionHandler(activity, 10))
                return
            }
        }
    }
}
