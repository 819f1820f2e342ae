/*
 * Hosts the help center's entry Compose screen. It logs a help center screen event each time the
 * view is created, so returning to it through the back stack logs again.
 */
package com.app.tgtg.feature.helpdesk.ui.topic

import tracking.TrackingEvent
import android.os.Bundle
import com.app.tgtg.feature.helpdesk.ui.GoTheme
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import helpcenter.FragmentHelper

/**
 * Entry screen of the help center.
 */
class TopicFragment : FragmentHelper() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                GoTheme {
                    TopicScreen(
                        title = stringResource(R.string.context_t4gb62n_we_here_to_help),
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackingManager.trackEvent(TrackingEvent.SCREEN_HELPCENTER)

        // The toolbar uses the same string resource as the screen heading, so both show the same
        // title.
        setToolbarTitle(getString(R.string.context_t4gb62n_we_here_to_help))
    }
}
