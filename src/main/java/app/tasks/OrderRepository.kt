package app.tasks

import android.content.Context
import app.database.orders.BriefOrderConverters
import app.database.orders.BriefOrderDao
import app.discover.InvitationRepository
import app.discover.UserRepository
import app.network.ApiService
import dao.OrderDao
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderListResult
import com.app.tgtg.model.remote.order.RedeemResponse
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.OrderRatingRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import tracking.EventTrackingManager

/** The user's orders: the brief orders kept on the device and the order calls to the backend. */
class OrderRepository(
    val context: Context,
    val briefOrderDao: BriefOrderDao,
    val briefOrderConverters: BriefOrderConverters,
    private val apiService: ApiService,
    private val invitationRepository: InvitationRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val userRepository: UserRepository,
    /** The full orders kept on the device. */
    val orderDao: OrderDao,
) {
    /** The user's brief orders as last loaded, or null before they are. */
    var briefOrders: List<BriefOrder>? = null

    suspend fun redeemOrder(orderId: String, request: RedeemOrderRequest): Result<RedeemResponse> =
        apiService.redeemOrder(orderId, request)

    /** The order as the backend has it now. */
    suspend fun fetchOrder(orderId: String): Result<Order> = apiService.getOrder(orderId).map { it.order }
    /** The order as the backend has it now (the order screen's reload). */
    suspend fun refreshOrder(orderId: OrderId): Result<Order> = fetchOrder(orderId.value)
    /** Cancels the order; the backend's answer, or null when the call failed. */
    suspend fun cancelOrder(orderId: OrderId): CancelOrderState? =
        apiService.cancelOrder(orderId.value, CancelOrderRequest()).getOrNull()?.state

    /** Drops the order kept on the device ([mask]: the call's defaults, none of which it has). */
    suspend fun removeOrder(orderId: OrderId, mask: Int) = orderDao.delete(orderId.value)

    /** Keeps that the post-purchase prompt of this order was shown. */
    fun notifyPromptShown(orderId: String) {
        context.getSharedPreferences(PROMPTS_SHOWN, Context.MODE_PRIVATE).edit().putBoolean(orderId, true).apply()
    }

    /** Sends an order's rating. */
    suspend fun rateOrder(orderId: OrderId, request: OrderRatingRequest) = apiService.submitOrderRating(orderId.value, request)

    suspend fun fetchCurrentOrders(): Result<OrderListResult> = apiService.getActiveOrders()

    private companion object {
        const val PROMPTS_SHOWN = "postPurchasePromptsShown"
    }
}
