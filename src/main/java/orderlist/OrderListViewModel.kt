package orderlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.lambda.Analytics
import app.discover.UserRepository
import app.network.ApiService
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import recycler.ItemWrapper
import recycler.ItemType2
import tracking.EventTrackingManager

/**
 * The order history: loads the user's past orders a page at a time (the backend pages them by number, a month to a
 * row), posts each page's months to [orderListLiveData] or the failure to [errorLiveData], and keeps the count of
 * Surprise Bags that the months loaded hold as the user's (Analytics.getAnalytics()).
 */
class OrderListViewModel(
    private val apiService: ApiService,
    val settings: UserRepository,
    val tracker: EventTrackingManager,
) : ViewModel() {
    val orderListLiveData = MutableLiveData<List<ItemWrapper>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<GenericErrors>()

    /** The page last loaded; null before the first. */
    var pageCursor: Int? = null

    /** The number of the page to ask for next, as text; null until a page has loaded. */
    var nextPageToken: String? = null
    var isLastPage = false

    /** Set while a page loads (PageLoadCompletion clears it); the scroll listener reads it as [isLoading]. */
    var isLoadingPage = false
    val isLoading: Boolean get() = isLoadingPage
    val hasMoreOrders: Boolean get() = !isLastPage
    val currentPage: Int? get() = pageCursor

    fun launchOrderPage(): Job = viewModelScope.launch {
        val page = nextPageToken?.toInt() ?: 0
        apiService.listOrders(ListOrdersRequest(ListOrdersRequest.Paging(page))).onSuccess { result ->
            pageCursor = page
            nextPageToken = (page + 1).toString()
            isLastPage = !result.hasMore
            val bags = result.ordersPerMonth.sumOf { it.magicBagCount }
            Analytics.saveMagicBagCount(if (page == 0) bags else Analytics.getAnalytics().magicBagCount + bags)
            orderListLiveData.value = result.ordersPerMonth.map { ItemWrapper(it, ItemType2.BASE_ITEM) }
        }.onFailure {
            errorLiveData.value = if (it is IOException) GenericErrors.Offline else GenericErrors.Generic
        }
        loadingLiveData.value = false
    }
}
