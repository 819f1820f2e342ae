/*
 * Hosts a Compose rewards screen whose state lives in SpecialRewardsViewModel. The system back
 * gesture, the screen's own back action and tab selection are all forwarded to that view model. On
 * every resume, rewards are reloaded if a connection is present; otherwise a short no-internet
 * toast is shown instead.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.specialrewards

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.activity.BaseActivity
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import app.experiment.ConnectivityUtils
import specialrewards.SpecialRewardsViewModel

@AndroidEntryPoint
class SpecialRewardsActivity : BaseActivity() {

    val viewModel: SpecialRewardsViewModel by viewModels()
    /**
     * The callback is created enabled, so it takes each system back press and hands it to the view
     * model instead of finishing the activity directly.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        launchContentTask()

        setContent {
            Screen(
                viewModel = viewModel,
                onTabSelected = viewModel::onTabSelected,
                onBackPressed = viewModel::handleBackPressed
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, not only at creation, so returning to the screen refreshes the
        // rewards; while offline no load is attempted.
        if (ConnectivityUtils.isConnected(this)) viewModel.loadRewards()
        else Toast.makeText(this, getString(R.string.error_no_internet_connection), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The activity context listener's kind 17 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
