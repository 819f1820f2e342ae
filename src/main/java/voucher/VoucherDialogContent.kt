/*
 * Lays out one voucher's details in a card, with text style and colour for its validity from the
 * voucher helpers.
 */
package voucher

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.BasicVoucher
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** A voucher's details in a dialog: its name, its validity, the stores where it applies, and a close button. */
@Composable
fun VoucherDialogContent(voucher: BasicVoucher, storeFilter: List<*>, onDismissRequest: () -> Unit) {
    Card {
        Column(modifier = Modifier.padding(Dimens.boxPadding)) {
            Text(text = voucher.name.orEmpty(), style = AppTypography.Title, color = AppColors.textPrimary)
            // The validity line is left out when voucherValidityText returns null.
            voucherValidityText(voucher)?.let { Text(text = it, style = voucherTextStyle(voucher), color = voucherStateColor(voucher)) }
            // Each entry is shown through toString, one line per entry. An empty list shows no
            // store lines.
            storeFilter.forEach { Text(text = it.toString(), style = AppTypography.body, color = AppColors.textPrimary) }
            // Only calls onDismissRequest; closing the dialog is up to the caller.
            TextButton(onClick = onDismissRequest) { Text(text = stringResource(R.string.voucher_dialog_close)) }
        }
    }
}
