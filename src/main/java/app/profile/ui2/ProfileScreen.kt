/*
 * Picks the profile response to hand to the orders section and wraps the click callbacks in
 * remembered lambdas.
 */
package app.profile.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.datastore.preferences.protobuf.q0_2
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse

/** Orders section of the profile tab; shows nothing when there are no pending or completed orders. */
@Composable
fun ProfileScreen(
    data: ProfileScreenResponse,
    onPendingOrders: (Int) -> Unit,
    onClick: () -> Unit,
    onClickEmpty: () -> Unit,
    onClickOrder: (Any?, Any?) -> Unit,
) {
    // Set to data when there is at least one pending order or a latest completed order, otherwise
    // left null.
    var response: ProfileScreenResponse? = null
    if (!data.pendingOrders.isNullOrEmpty()) {
        // Runs on every composition that has pending orders, not just once.
        onPendingOrders(data.pendingOrders.size)
        response = data
    }
    if (data.latestCompletedOrder != null) {
        response = data
    }
    q0_2.h(
        response,
        remember(onClick) { { onClick() } },
        remember(onClickEmpty) { { onClickEmpty() } },
        remember(onClickOrder) { { order: Any?, status: Any? -> onClickOrder(order, status) } },
    )
}
