package com.app.tgtg.feature.tabprofile.manageaccount.vouchers

import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.manageaccount.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.basket.ui2.ContentBinding
import app.voucher.ui.VoucherNavigationCallback
import app.voucherdetails.VoucherDetailScreens
import topbar.AppTopBar
import voucher.VoucherList
import vouchers.VoucherViewModel

/**
 * VoucherActivity's content: the vouchers screen with its view model, and a voucher's details (VoucherDetailScreens)
 * that a tap on it opens (VoucherNavigationCallback), and the used and expired vouchers that their entry opens; back
 * finishes the activity.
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
    val navController = rememberNavController()
    // A voucher's tap, in the list and in the used and expired ones, opens its details.
    val details = remember(navController) { VoucherNavigationCallback(viewModel, navController, 0) }
    NavHost(navController, startDestination = VoucherNavigationCallback.LIST) {
        composable(VoucherNavigationCallback.LIST) {
            val usedAndExpired = { navController.navigate(VoucherNavigationCallback.USED_AND_EXPIRED) }
            ContentBinding.VoucherScreen(viewModel, { activity?.finish() }, details, usedAndExpired, claimed, currentComposer, 0)
        }
        // The used and expired vouchers in the vouchers' list content; a tap opens a voucher's details.
        composable(VoucherNavigationCallback.USED_AND_EXPIRED) {
            LaunchedEffect(viewModel) { viewModel.loadUsedVouchers() }
            Column {
                AppTopBar(stringResource(R.string.vouchers_used_and_expired)) { navController.popBackStack() }
                VoucherList(viewModel.usedVouchers.collectAsState().value, details)
            }
        }
        composable(VoucherNavigationCallback.DETAILS) {
            val back = remember(navController) { VoucherNavigationCallback(viewModel, navController, 1) }
            VoucherDetailScreens.VoucherDetailScreen(viewModel, back, currentComposer, 0)
        }
    }
}
