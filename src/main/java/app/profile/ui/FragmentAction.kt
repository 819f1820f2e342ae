package app.profile.ui

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import tracking.TrackingEvent
import app.di.Navigator
import app.experiment.TransitionAnimations
import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity
import content.links.InfoPageType
import coroutines.CoroutineLauncher
import events.DiscoverOrigin
import kotlin.jvm.functions.Function0
import prefs.AppPrefs
import tasks.ViewModelTask

// Runs one of the bucket list fragment's UI actions, selected by [actionId].
class FragmentAction(
    val fragment: BucketListFragment,
    val actionId: Int,
) : Function0<Unit> {
    /**
     * Every actionId from 0 to 12 has its own branch. Any other value, including a negative one,
     * falls through to the app-settings branch.
     */
    override fun invoke() {
        when (actionId) {
            0 -> {
                val bucketListFragment = fragment
                // The sections are cleared before the reload, so the load starts from an empty
                // list.
                bucketListFragment.viewModel().sections().clear()
                bucketListFragment.viewModel().load(true, false)
            }
            1 -> {
                fragment.refresh()
            }
            2 -> {
                val viewModel = fragment.viewModel()
                // Both prefs are reset before the task is launched, so the task never sees the old
                // timestamp or key.
                AppPrefs.setLastUpdated(-1L)
                AppPrefs.setLastUpdatedKey(null)
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ViewModelTask(viewModel, null, 22), 3)
            }
            3 -> {
                val bucketListFragment3 = fragment
                val requireActivity = bucketListFragment3.requireActivity()
                val tracking = DiscoverOrigin.DISCOVER
                val intent = Intent(requireActivity, RecipeGeneratorActivity::class.java)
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
                // This only resets the fetch time. Nothing is reloaded here.
                bucketListFragment5.viewModel().repository.lastFetchTime = 0L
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
            11 -> {
                val bucketListFragment7 = fragment
                // requireActivity() throws when the fragment is not attached, so the info page is
                // skipped rather than crashing.
                if (bucketListFragment7.activity != null) {
                    val requireActivity1 = bucketListFragment7.requireActivity()
                    Navigator.openInfoPage(
                        requireActivity1,
                        InfoPageType.TERMS_AND_CONDITIONS,
                        bucketListFragment7.viewModel().settingsRepository.appConfig().loyaltyCardTermsUrl,
                        2132018541
                    )
                }
            }
            12 -> {
                // This hides the settings dialog and nothing more. The settings branch below hides
                // it too, before leaving the app.
                fragment.showSettingsDialog.value = false
            }
            else -> {
                val bucketListFragment8 = fragment
                bucketListFragment8.showSettingsDialog.value = false
                val requireActivity2 = bucketListFragment8.requireActivity()
                // Opens this app's page in the system settings
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", requireActivity2.packageName, null)
                // This is started from the activity, so the result with code 223 is delivered to
                // the activity rather than to this fragment.
                requireActivity2.startActivityForResult(intent, 223)
            }
        }
    }
}
