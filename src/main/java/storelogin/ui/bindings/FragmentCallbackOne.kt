/*
 * Turns RecommendStoreFragment observer values into UI actions, choosing the action by caseIndex:
 * 0 shows or hides a loading animation, 1 shows an error toast, and any other index posts a
 * navigation event.
 */
package storelogin.ui.bindings

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.storelogin.ui.RecommendStoreFragment
import util.once.OneShotValue
import app.ui.widgets.LayoutAnimator

class FragmentCallbackOne(val fragment: RecommendStoreFragment, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            val show = value as Boolean
            val fragment = fragment
            if (show) {
                // The animator is created on the first show and reused after; a hide before any
                // show does nothing.
                if (fragment.layoutAnimator == null) {
                    fragment.layoutAnimator = LayoutAnimator(fragment.context)
                }
                fragment.layoutAnimator?.show(fragment.view)
            } else {
                fragment.layoutAnimator?.hide()
            }
            Unit
        }
        1 -> {
            val throwable = value as Throwable
            // The throwable is not read; every failure gets the same fixed message for a long
            // toast.
            Toast.makeText(fragment.context, 2132018205, Toast.LENGTH_LONG).show()
            Unit
        }
        else -> {
            value as Boolean
            // The Boolean is only cast, so a non-Boolean value throws before the event is posted.
            fragment.viewModel.events.setValue(OneShotValue(R.id.action_recommendStore_to_recommendedStoreAdded))
            Unit
        }
    }
}
