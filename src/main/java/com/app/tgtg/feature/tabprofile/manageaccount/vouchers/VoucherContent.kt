package com.app.tgtg.feature.tabprofile.manageaccount.vouchers

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import app.basket.ui2.ContentBinding
import vouchers.VoucherViewModel

/**
 * VoucherActivity's content: the vouchers screen with its view model; back finishes the activity.
 * The details, used-and-expired and claimed screens are not in the tree, so those actions stay.
 */
@Composable
fun VoucherContent(viewModel: VoucherViewModel = hiltViewModel()) {
    val activity = LocalActivity.current
    ContentBinding.VoucherScreen(viewModel, { activity?.finish() }, { _: Any? -> }, {}, { _: Any? -> }, currentComposer, 0)
}
