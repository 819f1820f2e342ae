/*
 * Confirmation screen shown after a recommendation. It sets the status bar colour, hides the
 * shared toolbar, and lets a tap on the content close the activity with its exit transition.
 */
package com.app.tgtg.feature.tabprofile.storelogin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.tgtg.R
import statusbar.setStatusBarColor2
import storelogin.ui.bindings.StoreLoginFragmentBase
import theme.AppColors
import app.ui.binding.NotLiveHereBinding

class RecommendStoreSuccessFragment : StoreLoginFragmentBase(R.layout.fragment_not_live_here_success) {

    var binding: NotLiveHereBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = NotLiveHereBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setStatusBarColor2(AppColors.STATUS_BAR)
        // Unlike the other recommendation fragments, this one calls requireToolbar without first
        // checking the toolbar, so it relies on one being present.
        requireToolbar().toolbar.visibility = View.GONE
        binding!!.content.setOnClickListener { requireActivity().finishAfterTransition() }
    }

}
