/*
 * Shows a help center answer inside a Compose view and offers a "Need more help?" action that
 * opens the contact form. The content is built in onCreateView. Once the view exists,
 * onViewCreated reads the shared view model to log a topic screen event and to set the toolbar
 * title. The contact form's result goes to the hosting activity, not to this fragment.
 */
package com.app.tgtg.feature.helpdesk.ui.answer

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import tracking.TrackingEvent
import android.content.Intent
import android.os.Bundle
import com.app.tgtg.feature.helpdesk.ui.GoTheme
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import helpdesk.BaseHelpFragment

class AnswerFragment : BaseHelpFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            GoTheme {
                AnswerScreen(
                    onHelpClicked = { openContactUs() },
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // The topic event is logged only when the current question has a tracking value.
            // Otherwise nothing is tracked, and the item type is never read.
            question?.trackingValue?.let {
                trackingManager.trackEvent(
                    TrackingEvent.SCREEN_HELPCENTER_TOPIC,
                    hashMapOf(
                        TrackingKey.TOPIC to AnalyticsValue(it),
                        TrackingKey.ITEM_TYPE to AnalyticsValue(
                            currentHelpDeskObject()?.order?.orderTypeMappedToItemTypeForTracking()
                        ),
                    ),
                )
            }
        }

        // If there is no help desk object, the toolbar keeps whatever title it already had.
        viewModel.helpDeskObject()?.let {
            setToolbarTitle(getString(it.toolbarTitle))
        }
    }

    /**
     * "Need more help?": the contact form, about the order that the help center was opened for; the help center
     * passes its result on (request 1000, as the order list's).
     */
    private fun openContactUs() {
        val intent = Intent(requireActivity(), ContactUsActivity::class.java)
        intent.putExtra("ENTRY_DATA", viewModel.currentHelpDeskObject()?.order)
        // Because the activity starts the form, Android delivers the result to the activity's
        // onActivityResult rather than to this fragment.
        requireActivity().startActivityForResult(intent, 1000)
    }
}
