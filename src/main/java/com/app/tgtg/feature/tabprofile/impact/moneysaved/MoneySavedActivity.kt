/*
 * Shows the money saved screen, following the same onCreate order as the other impact activities.
 * The composable is defined inside the activity itself. It collects loading, money saved and error
 * flows from the view model and keeps a local details flag. It then passes all of these, plus the
 * activity, to MoneySavedContent inside a Scaffold whose top bar back button goes through the back
 * dispatcher.
 */
package com.app.tgtg.feature.tabprofile.impact.moneysaved

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import base.BaseProfileActivity
import dagger.hilt.android.AndroidEntryPoint
import app.account.MoneySavedViewModel
import screenstate.rememberMoneySavedScreenState
import app.window.SystemUiCompat
import theme.AppColors
import tracking.TrackingEvent

@AndroidEntryPoint
class MoneySavedActivity : BaseProfileActivity() {
    private val viewModel: MoneySavedViewModel by viewModels()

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
        viewModel.tracking.track(TrackingEvent.SCREEN_MONEY_SAVED)
        setContent {
            MoneySavedScreen()
        }
        viewModel.fetchMoneySaved()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun MoneySavedScreen() {
        // The pinned behavior is wired into the Scaffold through nestedScroll, so the top bar
        // reacts to scrolling in the content.
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
        // isLoading stays a State object and is passed down unread, while moneySaved and error are
        // unwrapped on each recomposition.
        val isLoading = viewModel.loadingFlow.collectAsState()
        val moneySaved = viewModel.moneySavedFlow.collectAsState().value
        val error = viewModel.errorFlow.collectAsState().value
        // remember keeps the flag across recompositions but not across activity recreation.
        val showDetails = remember { mutableStateOf(false) }
        val screenState = rememberMoneySavedScreenState()
        val coroutineScope = rememberCoroutineScope()

        // The effect restarts only when screenState changes. It checks the moneySaved captured in
        // that composition, so a value arriving later does not rerun this block.
        LaunchedEffect(screenState) {
            if (moneySaved != null) {
                showDetails.value = true
            }
        }

        Scaffold(
            modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                MoneySavedTopBar(onBackClick = { onBackPressedDispatcher.onBackPressed() })
            },
        ) { paddingValues ->
            MoneySavedContent(
                paddingValues = paddingValues,
                moneySaved = moneySaved,
                screenState = screenState,
                coroutineScope = coroutineScope,
                activity = this,
                error = error,
                showDetails = showDetails,
                isLoading = isLoading,
            )
        }
    }

    companion object {
        /** Read by the compiled-form MoneySavedClickAction; its value is not used. */
        const val DEFAULT_VALUE = 0
    }
}
