package collection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.charity.lambda.CharityMainViewState
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Changes
import com.app.tgtg.model.remote.order.OrderState
import theme.AppColors
import theme.AppTypography

/**
 * The order's collection: its item and quantity ([onItemClick] opens the item), the allergens' link where the
 * order has one ([onAllergensClick]), the note of a changed content ([onChangesClick]) and, while the order is still
 * to be collected, the button that collects it ([onCollect]), disabled while a collection runs ([isCollecting]).
 */
@Composable
fun CollectionSection(
    viewState: CharityMainViewState,
    onItemClick: () -> Unit,
    onAllergensClick: () -> Unit,
    onChangesClick: () -> Unit,
    onCollect: () -> Unit,
    isCollecting: Boolean,
    changes: List<Changes>?,
) {
    val order = viewState.order
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        TextButton(onClick = onItemClick) {
            Text("${order.quantity} × ${order.itemName.orEmpty()}", style = AppTypography.Subtitle, color = AppColors.primaryText)
        }
        if (viewState.onAllergensUrlClicked != null) {
            TextButton(onClick = onAllergensClick) { Text(stringResource(R.string.app_bar_title_allergens)) }
        }
        if (!changes.isNullOrEmpty()) {
            TextButton(onClick = onChangesClick) { Text(stringResource(R.string.order_change_inventory)) }
        }
        if (viewState.isCollectBtnVisible.value && order.state in listOf(OrderState.ACTIVE, OrderState.COLLECTION_DELEGATED)) {
            Button(onClick = onCollect, enabled = !isCollecting, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.order_collect))
            }
        }
    }
}
