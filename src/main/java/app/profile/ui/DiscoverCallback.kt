package app.profile.ui

import android.content.Intent
import app.experiment.TransitionAnimations
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import tracking.Impression

/**
 * Callback for the discover screen; [index] selects which action is run. Kinds 4 and 7 are here; the others, which nothing
 * built starts, stand in DiscoverCallbackKinds.kt, which is not built.
 */
class DiscoverCallback(val owner: DetailScreen, val index: Int) :
    (Any?) -> Any? {
    /**
     * The index is fixed for each instance, and p1's expected type depends on the branch; a value
     * of another type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (index) {
            4 -> {
                val boolean = p1 as Boolean?
                if (boolean != null && boolean) {
                    val activity = owner.requireActivity()
                    val intent = Intent(activity, InviteFriendsActivity::class.java)
                    activity.startActivity(intent, TransitionAnimations.makeOptions(activity))
                }
            }
            7 -> {
                val impressionForDeal = p1 as Impression
                owner.viewModel.impressionTracker.track(impressionForDeal)
            }
            else -> throw IllegalArgumentException("DiscoverCallback kind $index stands in DiscoverCallbackKinds.kt")
        }
        return Unit
    }
}
