/*
 * Draws one row for a single use of a voucher. The static UsageRow hands the passed composer to
 * callComposable, which runs the private UsageRowContent. The row puts the store name and the date
 * in a column on the left and the signed amount on the right. UsageRow does not use its voucher or
 * changed arguments.
 */
package app.voucher.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.experiment.DateFormatter
import app.experiment.formatPrice
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.UsageDetailsType
import com.app.tgtg.model.remote.voucher.VoucherUsageDetails
import compose.callComposable
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The vouchers screens' pieces, as their compiled-form callers call them. */
object VoucherUiUtils {

    /** One use of a voucher: the store and the day, and the amount paid with it (minus) or given back (plus). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun UsageRow(usage: VoucherUsageDetails, voucher: BasicVoucher, composer: Composer, changed: Int) =
        callComposable(composer) { UsageRowContent(usage) }
}

@Composable
private fun UsageRowContent(usage: VoucherUsageDetails) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingL, vertical = Dimens.spacingS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this column fill the width that is left after the amount text is
        // measured, so the amount stays at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // A null store name shows as empty text, so the row keeps its two lines.
            Text(text = usage.storeName.orEmpty(), color = AppColors.onSurface, style = AppTypography.bodyMedium)
            Text(
                text = DateFormatter.formatDate(LocalContext.current, usage.usedAtUtc),
                color = AppColors.secondary,
                style = AppTypography.bodySmall,
            )
        }
        val amount = formatPrice(usage.price)
        // Only the REFUND type gets "+". Every other type gets "-". For example, a formatted
        // amount X shows as "+X" for a refund and "-X" for a payment.
        Text(
            text = if (usage.type == UsageDetailsType.REFUND) "+$amount" else "-$amount",
            color = AppColors.onSurface,
            style = AppTypography.bodyMedium,
        )
    }
}
