package com.app.tgtg.feature.tabprofile.manageaccount.vouchers

import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import com.app.tgtg.feature.tabprofile.manageaccount.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import app.basket.ui2.ContentBinding
import vouchers.VoucherViewModel

/**
 * VoucherActivity's content: the vouchers screen with its view model; back finishes the activity.
 * The details and used-and-expired screens are not in the tree, so those actions stay.
 */
@Composable
fun VoucherContent(viewModel: VoucherViewModel = hiltViewModel()) {
    val activity = LocalActivity.current
    // A friend's invite voucher, once added, opens as claimed in place of this screen.
    val claimed = { response: Any? ->
        activity?.startActivity(Intent(activity, VoucherClaimedActivity::class.java)
            .putExtra("VOUCHER", (response as AddNewVoucherResponse).voucher))
        activity?.finish()
    }
    ContentBinding.VoucherScreen(viewModel, { activity?.finish() }, { _: Any? -> }, {}, claimed, currentComposer, 0)
}
