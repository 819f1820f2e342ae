/*
 * Shows a help center category screen in a Compose view. When the view is created, it logs a
 * category screen event and sets the toolbar title, both taken from the view model's current help
 * desk object.
 */
package com.app.tgtg.feature.helpdesk.ui.question

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import tracking.TrackingEvent
import android.os.Bundle
import com.app.tgtg.feature.helpdesk.ui.GoTheme
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import actions.ActionFragment

class QuestionFragment : ActionFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            GoTheme {
                QuestionScreen()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // The event is sent even when there is no current object; category and item type are
            // then both null values.
            currentHelpDeskObject().let { obj ->
                trackingManager.trackEvent(
                    TrackingEvent.SCREEN_HELPCENTER_CATEGORY,
                    hashMapOf(
                        TrackingKey.CATEGORY to AnalyticsValue(obj?.topic?.categoryValue()),
                        TrackingKey.ITEM_TYPE to AnalyticsValue(obj?.order?.orderTypeMappedToItemTypeForTracking()),
                    ),
                )
            }
        }

        // A current help desk object is required here, and `!!` throws if there is none. Tracking
        // above tolerates null, but the title does not.
        setToolbarTitle(getString(viewModel.currentHelpDeskObject()!!.toolbarTitle))
    }
}
