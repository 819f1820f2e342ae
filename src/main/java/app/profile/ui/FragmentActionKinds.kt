package app.profile.ui

import androidx.lifecycle.viewModelScope
import app.di.Navigator
import content.links.InfoPageType
import coroutines.CoroutineLauncher
import prefs.AppPrefs
import tasks.ViewModelTask

/*
 * FragmentAction's kinds that nothing built starts: kind 2 (over prefs.AppPrefs and tasks.ViewModelTask, which no
 * file declares) and kind 11 (the loyalty card's terms page, whose URL no setting holds; only the discover loyalty
 * sheet, ingredients/ScreenLambda kind 15, starts it). Left out of the build (build/excluded.txt).
 */
private fun FragmentAction.invokeKinds() {
        when (actionId) {
            2 -> {
                val viewModel = fragment.viewModel()
                // Both prefs are reset before the task is launched, so the task never sees the old
                // timestamp or key.
                AppPrefs.setLastUpdated(-1L)
                AppPrefs.setLastUpdatedKey(null)
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ViewModelTask(viewModel, null, 22), 3)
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
        }
}
