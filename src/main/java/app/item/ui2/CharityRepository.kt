/*
 * Wraps the charity API's calls, and the main API's support message call, in suspend functions,
 * most of which return the API's Result unchanged. getHistory builds on fetchOrderHistory and
 * turns a response page into a month-to-orders map. cancelOrder fetches the order again after a
 * cancellation that yields a state. The only state held is the date format used for schedule
 * ranges.
 */
package app.item.ui2

import app.api.charity.CharityApi
import app.network.ApiService
import charityrequests.SettingsRequest
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.OrderChanges
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.order.response.CharityOrderHistoryResponse
import com.app.tgtg.model.remote.user.requests.CharityScheduleRequest
import com.app.tgtg.model.remote.user.requests.CharitySupportMessageRequest
import com.app.tgtg.model.remote.user.response.ItemsListPaging
import com.app.tgtg.model.remote.user.response.charity.CharityBulkCancelOrder
import com.app.tgtg.model.remote.user.response.charity.CharityGeneralSchedule
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse
import com.app.tgtg.model.remote.user.response.charity.CharityOrderHistory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The charity partner's repository over the charity API: its home, settings, orders, order history and pickup
 * schedule, and the messages to support, which the backend's main API takes. (It stood in TaggedHolder as that
 * holder's kind 19.)
 */
class CharityRepository(private val apiService: CharityApi, private val mainApi: ApiService) {
    /**
     * Locale.US keeps the digits of the yyyy-MM-dd strings Western whatever the device's locale;
     * this one instance serves every fetchSchedule call.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Whether the backend took the message. */
    suspend fun sendSupportMessage(request : CharitySupportMessageRequest) : Boolean =
        mainApi.sendCharitySupportMessage(request).isSuccess

    suspend fun fetchOrderHistory(page : Int) : Result<Any?> {
        // Each page holds 30 orders; the page number is passed on as given, without a range check.
        val history = CharityOrderHistory(ItemsListPaging(30, page))
        return apiService.getOrderHistory(history)
    }

    /** A page of the order history, its orders by month; none (and no further page) where the backend refuses. */
    suspend fun getHistory(page : Int) : CharityHistoryPage {
        // A failed Result gives null here, which yields an empty map and totalPages 0; associate
        // keeps the last entry's orders when two entries share a period.
        val response = fetchOrderHistory(page).getOrNull() as CharityOrderHistoryResponse?
        return CharityHistoryPage(response?.data.orEmpty().associate { it.period to it.orders }, response?.paging?.totalPages ?: 0)
    }

    suspend fun updateNotificationSettings(pushNotifications : Boolean, smsNotifications : Boolean, phonePrefix : String?,
                                           phoneNumber : String?, emails : Boolean?) : Result<Any?> {
        val request = SettingsRequest(pushNotifications, smsNotifications, phonePrefix, phoneNumber, emails)
        return apiService.updateUserSettings(request)
    }

    suspend fun updateGeneralSchedule(schedule : CharityGeneralSchedule) : Result<Any?> {
        return apiService.updateGeneralSchedule(schedule)
    }

    /**
     * getOrderDetails, refreshOrder and getOrder all make the same getOrderChanges call and differ
     * only in their declared result type.
     */
    suspend fun getOrderDetails(orderId : String) : Result<Any?> {
        return apiService.getOrderChanges(orderId)
    }

    suspend fun cancelOrder(orderId : String) : CancelOrderState? {
        val request = CancelOrderRequest("1")
        val result = apiService.cancelOrder(orderId, request)
        val response = result.getOrNull() as CancelOrderResponse?
        val state : CancelOrderState?
        if (response != null) {
            state = response.state
        } else {
            state = null
        }
        // The order is fetched again only when the backend returned a state; that refresh's Result
        // is dropped, so its failure doesn't change what this returns.
        if (state != null) {
            refreshOrder(orderId)
        }
        return state
    }

    /**
     * All the ids go in one request, and the API's Result comes back untouched.
     */
    suspend fun bulkCancelOrders(orderIds : List<String>) : Result<Any?> {
        val order = CharityBulkCancelOrder(orderIds)
        return apiService.cancelOrdersInBulk(order)
    }

    suspend fun fetchProfile() : Result<CharityHomeResponse> {
        return apiService.getCharityHome()
    }

    suspend fun refreshOrder(orderId : String) : Result<Any?> {
        return apiService.getOrderChanges(orderId)
    }

    suspend fun getOrder(orderId : String) : Result<OrderChanges> {
        return apiService.getOrderChanges(orderId)
    }

    /** Links the user to the charity of [charityId]. */
    suspend fun verifyCharity(charityId : String) = apiService.verifyCharity(charityId)

    suspend fun fetchSettings() : Result<Any?> {
        return apiService.getUserDetails()
    }

    suspend fun fetchGeneralSchedule() : Result<Any?> {
        return apiService.getGeneralSchedule()
    }

    suspend fun fetchSchedule(startDate : Date, endDate : Date) : Result<Any?> {
        // Both ends are sent as yyyy-MM-dd days in the default time zone, so the time of day is
        // dropped: a start at 18:30 on some day is sent as that day.
        val start = dateFormat.format(startDate)
        val end = dateFormat.format(endDate)
        val request = CharityScheduleRequest(start, end)
        return apiService.saveSchedule(request)
    }
}
