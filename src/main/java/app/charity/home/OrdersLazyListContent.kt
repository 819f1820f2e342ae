/*
 * Fills a LazyColumn with the orders screen content. invoke adds five fixed header items, then the
 * first section, then one section item, then the second section. The first section is either one
 * item driven by emptyState or one row per order from activeOrdersFlow. The second is either one
 * item built from owner or one row per order from pastOrdersFlow. Each choice between an empty
 * item and order rows reads the State value each time invoke runs.
 */
package app.charity.home

import app.ui.callbacks.CaptureState
import app.ui.slots.GroupLabelLambda
import app.ui.compose3.ComposeLambda
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import android.app.Activity
import app.favorites.ui2.FeedbackListItemContent
import com.app.tgtg.model.remote.order.Order
import app.settings.SettingsLambda

/**
 * Builds the orders list: fixed header items, then the first order list (or its empty
 * item), then a second section with the other order list (or its empty item).
 */
class OrdersLazyListContent(
    val refreshing: State<Boolean>,
    val onRefresh: () -> Unit,
    val onRetry: () -> Unit,
    val scrollState: OrdersListState,
    val onOrderClick: (Order) -> Unit,
    val activeOrdersState: State<Boolean>,
    val pastOrdersState: State<Boolean>,
    val listState: MutableState<Boolean>,
    val activeOrders: java.util.ArrayList<Order>,
    val pastOrders: java.util.ArrayList<Order>,
    val upcomingOrders: java.util.ArrayList<Order>,
    val activeOrdersFlow: State<List<Order>>,
    val emptyState: State<Boolean>,
    val onEmptyClick: (Order) -> Unit,
    val pastOrdersFlow: State<List<Order>>,
    val onPastEmpty: () -> Unit,
    val owner: BoxScope,
    val activity: Activity
) : Function1<LazyListScope, Unit> {
    /**
     * Items are added in a fixed sequence that is also the on-screen order. The header items get
     * no keys, so the list tracks them by position.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item(content = {
            AccountLinker(
                refreshing
            )
        })
        scope.item(content = {
            CaptureState(
                onRefresh,
                onRetry,
                scrollState,
                onOrderClick,
                activeOrdersState,
                pastOrdersState
            )
        })
        scope.item(content = {
            GroupLabelLambda(
                listState
            )
        })
        scope.item(content = {
            SettingsLambda(
                activeOrders,
                pastOrders,
                upcomingOrders,
                listState
            )
        })
        scope.item(content = {
            Sys()
        })
        // An empty first list is replaced by a single item fed with emptyState and onRefresh.
        // Otherwise each order becomes a status row whose click calls onEmptyClick with that
        // order, not onOrderClick.
        if (activeOrdersFlow.value.isEmpty()) {
            scope.item(content = {
                FeedbackListItemContent(
                    emptyState,
                    onRefresh
                )
            })
        } else {
            val activeList = activeOrdersFlow.value
            // Order ids are the item keys, and LazyColumn throws on duplicate keys. An id must
            // therefore not repeat within this list or in the past list below.
            scope.items(
                items = activeList,
                key = { it.orderId },
                itemContent = { order ->
                    OrderStatusLine(
                        order = order,
                        onClick = { onEmptyClick(order) }
                    )
                }
            )
        }
        // This section item is added whether or not the past list is empty, and it receives the
        // past-orders state itself together with onPastEmpty.
        scope.item(content = {
            FeedbackListItemContent(
                pastOrdersFlow,
                onPastEmpty
            )
        })
        // An empty past list shows one item built from the BoxScope passed in as owner. Otherwise
        // each past order is rendered by reloader with the activity, not by OrderStatusLine.
        if (pastOrdersFlow.value.isEmpty()) {
            scope.item(content = {
                ComposeLambda(
                    owner
                )
            })
        } else {
            val pastList = pastOrdersFlow.value
            scope.items(
                items = pastList,
                key = { it.orderId },
                itemContent = { order ->
                    reloader(
                        order,
                        activity
                    )
                }
            )
        }
    }
}
