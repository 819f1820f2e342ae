/*
 * Shows the post-purchase email prompt as a Compose screen. The activity-scoped
 * PostPurchaseViewModel lets the screen report back to the running flow, while the
 * TrackingViewModel is scoped to this fragment and is dropped with it.
 */
package com.app.tgtg.feature.postpurchase.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import U9.ViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.handlers.TrackingViewModel
import app.postpurchase.PostPurchaseViewModel
import app.compose.helpers.setLightStatusBarIcons

@AndroidEntryPoint
class AddEmailFragment : ViewBindingFragment(0) {

    private val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()
    private val emailViewModel: TrackingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The status bar style is set again on each view creation because the activity's window is
        // shared by every step of the flow.
        setLightStatusBarIcons(requireActivity().window, false)
        return ComposeView(requireContext()).apply {
            setContent {
                AddEmailScreen(
                    postPurchaseViewModel = postPurchaseViewModel,
                    emailViewModel = emailViewModel,
                )
            }
        }
    }

}
