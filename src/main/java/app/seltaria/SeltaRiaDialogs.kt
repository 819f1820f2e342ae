package app.seltaria

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import theme.AppColors
import theme.AppTypography
import theme.Dimens

// The flash-sale page's banner, dialog and food-safety row.

/** A banner over the page with [descriptionBody]'s text; a tap on its button ([buttonOnClick]) dismisses it. */
@Composable
fun NotificationBanner(descriptionBody: Int, buttonOnClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(AppColors.primary).padding(Dimens.bannerPadding)) {
        Text(stringResource(descriptionBody), color = Color.White, style = AppTypography.body)
        TextButton(buttonOnClick) { Text(stringResource(R.string.got_it), color = Color.White) }
    }
}

/** Says why a sold-out flash sale still shows: the item's food-safety (smiley) rating stays on the page. */
@Composable
fun SmileyInfoDialog() {
    val shown = remember { mutableStateOf(true) }
    if (!shown.value) return
    AlertDialog(
        onDismissRequest = { shown.value = false },
        confirmButton = { TextButton({ shown.value = false }) { Text(stringResource(R.string.got_it)) } },
        text = { Text(stringResource(R.string.flash_sales_card_smiley_info_sold_out)) },
    )
}

/** The row that opens the store's food-safety (smiley) report; none when the item has no report. */
@Composable
fun <T : BasicItem> SmileyReportRow(item: T, onClick: (T) -> Unit) {
    if (item.information.smileyReportLink == null) return
    Text(
        stringResource(R.string.description_smiley_report),
        Modifier.fillMaxWidth().clickable { onClick(item) }.padding(Dimens.contentPadding),
        style = AppTypography.bodyLink,
    )
}
