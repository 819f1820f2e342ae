/*
 * Shows the CO2e saved impact screen. onCreate sets the status bar color, registers a back
 * callback that finishes the activity, and tracks the screen view. It then sets the Compose
 * content bound to the view model and finally asks the view model to load the data.
 */
package com.app.tgtg.feature.tabprofile.impact.co2esaved

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.BaseProfileActivity
import co2emodel.Co2eSavedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.window.SystemUiCompat
import theme.AppColors
import tracking.TrackingEvent

@AndroidEntryPoint
class Co2eSavedActivity : BaseProfileActivity() {
    private val viewModel: Co2eSavedViewModel by viewModels()

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUiCompat.setStatusBarColor(this, AppColors.BACKGROUND)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        setupWindow()
        viewModel.tracking.track(TrackingEvent.SCREEN_CO2_SAVED)
        setContent {
            Co2eSavedScreen(viewModel = viewModel)
        }
        // Loading starts after setContent, so the screen first composes from whatever state the
        // view model holds and updates when the fetch changes it.
        viewModel.fetchCo2eSaved()
    }
}
