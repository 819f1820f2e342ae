/*
 * Wraps the orders list for use inside a Box. The class holds the screen's state holders and
 * callbacks, and its composable invoke takes the BoxScope and lays out a LazyColumn that fills the
 * box. The list body is an OrdersLazyListContent built from the same values, with the BoxScope
 * forwarded as its owner.
 */
package app.charity.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import android.app.Activity
import com.app.tgtg.model.remote.order.Order

/**
 * Content of the orders pull-to-refresh box: a full-size lazy list.
 */
class PullToRefreshOrdersContent(
    val refreshing: State<Boolean>,
    val loading: State<Boolean>,
    val empty: State<Boolean>,
    val onRefresh: () -> Unit,
    val onRetry: () -> Unit,
    val scrollState: OrdersListState,
    val onOrderClick: (Order) -> Unit,
    val listState: MutableState<Boolean>,
    val activeOrders: java.util.ArrayList<Order>,
    val pastOrders: java.util.ArrayList<Order>,
    val upcomingOrders: java.util.ArrayList<Order>,
    val showHeader: State<List<Order>>,
    val showFooter: State<Boolean>,
    val onDismiss: (Order) -> Unit,
    val hasMore: State<List<Order>>,
    val onLoadMore: () -> Unit,
    val activity: Activity
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Several values change name on the way in. loading and empty become the two flags passed
        // to CaptureState, and showHeader is the list that decides the first section. showFooter
        // drives that section's empty item, onDismiss handles clicks on its rows, and hasMore with
        // onLoadMore feed the second section.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = OrdersLazyListContent(
                refreshing = refreshing,
                onRefresh = onRefresh,
                onRetry = onRetry,
                scrollState = scrollState,
                onOrderClick = onOrderClick,
                activeOrdersState = loading,
                pastOrdersState = empty,
                listState = listState,
                activeOrders = activeOrders,
                pastOrders = pastOrders,
                upcomingOrders = upcomingOrders,
                activeOrdersFlow = showHeader,
                emptyState = showFooter,
                onEmptyClick = onDismiss,
                pastOrdersFlow = hasMore,
                onPastEmpty = onLoadMore,
                owner = scope,
                activity = activity
            )
        )
    }
}
