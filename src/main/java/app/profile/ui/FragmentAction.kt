/*
 * Gives the bucket list fragment a no-argument callable whose behaviour is fixed by the action id
 * chosen at construction. Each call to invoke reads the fragment's view model, refresh method,
 * settings-dialog state or host activity at that moment. The fragment must therefore be attached
 * when a kind that calls requireActivity runs. Several ids share one behaviour, such as the kinds
 * that only call refresh.
 */
package app.profile.ui

import android.content.Intent
import android.net.Uri
import tracking.TrackingEvent
import app.experiment.TransitionAnimations
import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity
import events.DiscoverOrigin

// Runs one of the bucket list fragment's UI actions, selected by [actionId].
class FragmentAction(
    val fragment: BucketListFragment,
    val actionId: Int,
) : Function0<Unit> {
    /**
     * Every actionId from 0 to 12 has its own branch. Any other value, including a negative one,
     * falls through to the app-settings branch. Kinds 2 and 11, which nothing built starts, stand in
     * FragmentActionKinds.kt, which is not built.
     */
    override fun invoke() {
        when (actionId) {
            0 -> {
                val bucketListFragment = fragment
                // Clearing first means the reload starts from an empty section list, while kind 7
                // makes the same load(true, false) call without clearing.
                bucketListFragment.viewModel().sections().clear()
                bucketListFragment.viewModel().load(true, false)
            }
            1 -> {
                fragment.refresh()
            }
            2, 11 -> throw IllegalArgumentException("FragmentAction kind $actionId stands in FragmentActionKinds.kt")
            3 -> {
                val bucketListFragment3 = fragment
                val requireActivity = bucketListFragment3.requireActivity()
                val tracking = DiscoverOrigin.DISCOVER
                val intent = Intent(requireActivity, RecipeGeneratorActivity::class.java)
                // The recipe screen gets the discover origin and is told not to open saved
                // recipes, and the scene transition is built from the same activity.
                intent.putExtra("ORIGIN", tracking)
                intent.putExtra("OPEN_SAVED_RECIPES", false)
                requireActivity.startActivity(intent, TransitionAnimations.sceneTransition(requireActivity))
            }
            4 -> {
                val viewModel = fragment.viewModel()
                val event = TrackingEvent.ACTION_DISMISS_FRIDGE_BANNER
                viewModel.analyticsTracker.trackEvent(event)
            }
            5 -> {
                fragment.refresh()
            }
            6 -> {
                val bucketListFragment5 = fragment
                // Only the repository timestamp is set to zero here, and this branch starts no
                // load itself.
                bucketListFragment5.viewModel().repository.lastFetchedAt = 0L
            }
            7 -> {
                val bucketListFragment6 = fragment
                bucketListFragment6.viewModel().load(true, false)
            }
            8 -> {
                fragment.refresh()
            }
            9 -> {
                fragment.refresh()
            }
            10 -> {
                fragment.refresh()
            }
            12 -> {
                fragment.showSettingsDialog.value = false
            }
            else -> {
                val bucketListFragment8 = fragment
                // Kind 12 only hides the dialog, while this branch hides it and then opens the
                // app's system settings page.
                bucketListFragment8.showSettingsDialog.value = false
                val requireActivity2 = bucketListFragment8.requireActivity()
                // Opens this app's page in the system settings
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", requireActivity2.packageName, null)
                // The settings page is started for a result with request code 223, which the
                // activity's result handling receives when the user returns.
                requireActivity2.startActivityForResult(intent, 223)
            }
        }
    }
}
