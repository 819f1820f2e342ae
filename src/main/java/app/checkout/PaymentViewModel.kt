@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.PaymentStatus
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import payment.PaymentRepository
import tracking.EventTrackingManager

/**
 * The payment screen's view model (app.di key "app.checkout.PaymentViewModel"): it hands the payment provider's
 * authorization of an order to the backend (api/order/v8/<order id>/pay) and follows the payments that the backend
 * made of it (api/payment/v4/<payment id>) one after another until each leaves PENDING; [paymentState] is the last
 * state seen. The provider itself is outside code (app.checkout.ui.PaymentFragment is its stand-in, which never pays by
 * itself); a paid answer of it is handed here by the checkout (CheckoutBottomSheet.paid).
 */
class PaymentViewModel(
    private val apiService: ApiService,
    val eventTrackingManager: EventTrackingManager,
    /** The checkout's calls of the order being paid: its payment's state, its abort. */
    val orderRepository: PaymentRepository,
) : ViewModel() {
    /** The order being paid, from the provider's authorization on. */
    private var orderId: String? = null
    private val events = Events()

    fun currentOrderId() = orderId
    fun events() = events

    /** Gives up the reserved order [orderId]; the outcome is posted to [events] ([AbortOrderSuspendLambda]). */
    fun abortOrder(orderId: String) =
        viewModelScope.launch(block = AbortOrderSuspendLambda(this, orderId, null, 1) as suspend CoroutineScope.() -> Unit)

    /** Whether the current order's payment was captured or authorized ([PaymentStatusSuspendLambda]). */
    suspend fun isPaymentDone(): Boolean =
        coroutineScope(PaymentStatusSuspendLambda(this, null) as suspend CoroutineScope.() -> Boolean)

    /** What the payment screen is told (an order's [AbortStateChanged], an [OrderError]): the last one is held. */
    class Events {
        val last = MutableStateFlow<Any?>(null)
        fun post(event: Any) { last.value = event }
    }

    /** The payments of the order, when the backend made several of it. */
    val payments = ArrayList<Payments>()
    val paymentState = MutableStateFlow<PaymentStatus?>(null)

    /** Follows [paymentId] until it leaves PENDING (at most [ATTEMPTS] looks); true when it was authorized or captured. */
    private suspend fun followPayment(paymentId: String): Boolean {
        repeat(ATTEMPTS) { attempt ->
            val state = apiService.getPayment(paymentId).getOrNull()?.state ?: PaymentStatus.FAILED
            paymentState.value = state
            if (state != PaymentStatus.PENDING) return state == PaymentStatus.CAPTURED || state == PaymentStatus.AUTHORIZED
            if (attempt < ATTEMPTS - 1) delay(POLL_MILLIS)
        }
        return false
    }

    /** The order's payments in turn ([payments], else the one that [paymentId] names); stops at the first that failed. */
    private suspend fun followPayments(paymentId: String?): Boolean {
        val ids = payments.map { it.paymentId.value }.ifEmpty { listOfNotNull(paymentId) }
        return ids.isNotEmpty() && ids.all { followPayment(it) }
    }

    companion object {
        const val ATTEMPTS = 5
        const val POLL_MILLIS = 1000L

        /** The abort of [orderId] in the compiled form that [AbortOrderSuspendLambda] calls (its kind 0 runs it). */
        fun abortOrder(viewModel: PaymentViewModel, orderId: String, continuation: Continuation<Any?>): Any? =
            suspend { coroutineScope(AbortOrderSuspendLambda(viewModel, orderId, null, 0) as suspend CoroutineScope.() -> Unit) }
                .startCoroutineUninterceptedOrReturn(continuation)

        /** The chain of the order's payments, in the compiled form that [ChainedCallContinuation] resumes. */
        fun runChain(viewModel: PaymentViewModel, paymentToken: String?, continuation: Continuation<Any?>): Any? {
            val token = paymentToken ?: (continuation as? ChainedCallContinuation)?.paymentToken
            return suspend { viewModel.followPayments(token) }.startCoroutineUninterceptedOrReturn(continuation)
        }

        /**
         * Hands the provider's [payload] for its order (else the order that [reference] names) to the backend, for
         * [price]; the payment that it made is then followed. [store] and [shopperReference] are the provider's own.
         */
        fun authorizePayment(
            viewModel: PaymentViewModel, payload: AuthorizationPayload, paymentMethod: PaymentMethods, reference: String,
            price: Price, store: Map<String, String>?, originUrl: String, shopperReference: String,
        ) {
            viewModel.viewModelScope.launch {
                viewModel.orderId = payload.orderId ?: reference
                val authorization = Authorization(payload, PaymentProvider.ADYEN, originUrl, price)
                viewModel.apiService.payOrder(payload.orderId ?: reference, CreateMultiPaymentRequest(listOf(authorization)))
                    .onSuccess { viewModel.payments.clear(); viewModel.payments.addAll(it.payments); viewModel.followPayments(null) }
                    .onFailure { viewModel.paymentState.value = PaymentStatus.FAILED }
            }
        }
    }
}

/**
 * [call]'s result in the compiled form that the payment's suspend lambdas read: the result's own value (or its failure)
 * when it came at once; else COROUTINE_SUSPENDED, and the result is handed to [continuation] when it comes.
 */
private fun compiled(continuation: Continuation<Any?>, call: suspend () -> Result<*>): Any? {
    val outcome = call.startCoroutineUninterceptedOrReturn(continuation)
    return if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as Result<*>).value
}

fun PaymentRepository.abortOrder(orderId: String, continuation: Continuation<Any?>) = compiled(continuation) { abortOrder(orderId) }

fun PaymentRepository.fetchPaymentStatus(orderId: String, continuation: Continuation<Any?>) =
    compiled(continuation) { fetchPaymentStatus(orderId) }
