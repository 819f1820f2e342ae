/*
 * Shows one voucher's details screen. VoucherDetailScreen runs its body through callComposable and
 * collects voucherDetails and loading from the view model as state, so the screen recomposes
 * whenever either one changes. The top bar shows the voucher's name. Below it comes a spinner, or
 * the voucher's validity and a list of usage rows drawn by VoucherUiUtils.UsageRow. Going back
 * calls onNavigate with null.
 */
package app.voucherdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.voucher.ui.VoucherUiUtils
import com.app.tgtg.R
import compose.callComposable
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import topbar.AppTopBar
import voucher.VoucherInfoText
import voucher.voucherValidityText
import vouchers.VoucherViewModel

/**
 * A voucher's details (VoucherViewModel.voucherDetails, which SuspendTask 7 loads), in compiled form (see
 * compose/ComposeBridge.kt): its name, its validity and its uses; back hands null to [onNavigate].
 */
object VoucherDetailScreens {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun VoucherDetailScreen(viewModel: VoucherViewModel, onNavigate: Function1<*, *>, composer: Composer, changed: Int) =
        callComposable(composer) {
            val voucher = viewModel.voucherDetails.collectAsState().value
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // A null voucher gives an empty title. The back click casts onNavigate to (Any?)
                // -> Any? and always passes null.
                AppTopBar(title = voucher?.name.orEmpty(), onBackClick = { (onNavigate as (Any?) -> Any?)(null) })
                when {
                    // The spinner shows while loading is true or no voucher is there yet. So the
                    // else branch runs only with a non-null voucher.
                    viewModel.loading.collectAsState().value || voucher == null -> CircularProgressIndicator(Modifier.padding(Dimens.large))
                    else -> Column(Modifier.padding(horizontal = Dimens.large)) {
                        VoucherInfoText(R.drawable.ic_sales_window_clock, R.string.voucher_details_validity, voucherValidityText(voucher))
                        // A null or empty usage list leaves out both the uses header and the rows.
                        if (!voucher.usageDetails.isNullOrEmpty()) {
                            Text(stringResource(R.string.voucher_details_uses), color = AppColors.textPrimary, style = AppTypography.infoTitle)
                            // The !! can't fail, because the check above has already ruled out
                            // null. Each row gets currentComposer, so it draws into this screen's
                            // composition.
                            voucher.usageDetails!!.forEach { VoucherUiUtils.UsageRow(it, voucher, currentComposer, 0) }
                        }
                    }
                }
            }
        }
}
