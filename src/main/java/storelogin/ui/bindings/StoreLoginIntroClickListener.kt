/*
 * Click handler for StoreLoginIntroFragment chosen by caseIndex: 0 posts the log-sales navigation
 * event, 1 toggles analytics, sets RESULT_OK and finishes the activity, and any other index picks
 * a recommend destination.
 */
package storelogin.ui.bindings

import app.coroutine.lambda.Analytics
import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreLoginIntroFragment
import util.once.OneShotValue

class StoreLoginIntroClickListener(val fragment: StoreLoginIntroFragment, val caseIndex: Int) : Function1<View, Any?> {
    override fun invoke(view: View): Any? = when (caseIndex) {
        0 -> {
            fragment.viewModel.events.setValue(OneShotValue(R.id.action_start_log_sales))
            Unit
        }
        1 -> {
            Analytics.setEnabled(!Analytics.isEnabled())
            val fragment = fragment
            val activity = fragment.activity
            // Safe calls skip result and finish when the fragment has no activity.
            activity?.setResult(Activity.RESULT_OK)
            val activity2 = fragment.activity
            activity2?.finish()
            Unit
        }
        else -> {
            val fragment = fragment
            // A non-null store recommendation URL in the cached settings leads to the
            // recommend-store screen; null leads to the recommend form.
            if (fragment.viewModel.userRepository.cachedSettings().userStoreRecommendationUrl != null) {
                fragment.viewModel.events.setValue(OneShotValue(R.id.action_storeLoginIntro_to_recommendStoreFragment))
            } else {
                fragment.viewModel.events.setValue(OneShotValue(R.id.action_storeLoginIntro_to_recommendForm))
            }
            Unit
        }
    }
}
