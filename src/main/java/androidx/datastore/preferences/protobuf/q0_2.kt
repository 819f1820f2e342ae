package androidx.datastore.preferences.protobuf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.experiment.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import kotlin.Any // Kotlin's, not this package's protobuf Any
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The app's own composables that its compiled code names under this short class (they are not the library's). */
object q0_2 {
    /**
     * The profile's orders section: the pending orders and the latest collected one, each opening its order
     * ([onClickOrder] with the order's id and item id), then the order history ([onClick]) and help with an order
     * ([onClickEmpty]). Nothing shows without a [response].
     */
    @JvmStatic
    @Composable
    fun h(response: ProfileScreenResponse?, onClick: () -> Unit, onClickEmpty: () -> Unit, onClickOrder: (Any?, Any?) -> Unit) {
        if (response == null) return
        Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.medium, vertical = Dimens.small)) {
            Text(stringResource(R.string.profile_orders_title), style = AppTypography.title, color = AppColors.textTitle)
            response.pendingOrders.orEmpty().forEach { OrderRow(it, stringResource(R.string.profile_order_pending), onClickOrder) }
            response.latestCompletedOrder?.let { OrderRow(it, stringResource(R.string.profile_order_collected), onClickOrder) }
            Entry(stringResource(R.string.profile_order_history), onClick)
            Entry(stringResource(R.string.help_center_order_title), onClickEmpty)
        }
    }

    /** The charity account screen's question before it logs out: [onConfirm] logs out, [onDismiss] closes it. */
    @JvmStatic
    @Composable
    fun c(modifier: Modifier?, onConfirm: Function0<*>, onDismiss: Function0<*>) {
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = { TextButton({ onConfirm() }) { Text(stringResource(R.string.manage_account_log_out)) } },
            modifier = modifier ?: Modifier,
            dismissButton = { TextButton({ onDismiss() }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.charity_account_log_out_question)) },
        )
    }

    @Composable
    private fun OrderRow(order: Order, status: String, onClickOrder: (Any?, Any?) -> Unit) {
        val window = order.pickupInterval?.let { DateFormatter.formatTime(it.intervalStart) + " - " + DateFormatter.formatTime(it.intervalEnd) }.orEmpty()
        val description = listOfNotNull(order.storeName, status, window).joinToString(", ")
        Column(Modifier.fillMaxWidth().clickable { onClickOrder(order.orderId.value as Any?, order.itemId?.value as Any?) }
            .semantics { contentDescription = description }.padding(vertical = Dimens.small)) {
            Text(order.storeName.orEmpty(), style = AppTypography.body, color = AppColors.textTitle)
            Text(if (window.isEmpty()) status else "$status · $window", style = AppTypography.caption, color = AppColors.secondaryTextColor)
        }
        HorizontalDivider()
    }

    @Composable
    private fun Entry(label: String, onClick: () -> Unit) {
        Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.medium), style = AppTypography.body)
        HorizontalDivider()
    }
}
