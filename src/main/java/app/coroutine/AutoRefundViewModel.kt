package app.coroutine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.network.ApiService
import app.tasks.OrderRepository
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import refund.RefundResult

/**
 * The auto-refund screen's state (AutoRefundActivity): the refund options that the support ticket's answer
 * ("SUPPORT_TICKET_RESPONSE") offers for the order ("ORDER_ID"), and the outcome of the user's choice, which
 * ContactUsSuspendLambda's case 29 sends.
 */
class AutoRefundViewModel(
    val savedStateHandle: SavedStateHandle,
    val authApi: ApiService,
    val orderRepository: OrderRepository,
) : ViewModel() {
    val loading = MutableLiveData(false)
    val refundResult = MutableLiveData<Pair<RefundResult, Int?>>()
    val errors = MutableLiveData<Throwable>()

    /** The screen's name for [loading]. */
    val isLoading: MutableLiveData<Boolean> get() = loading

    fun refundChoices(): LiveData<List<RefundType>> =
        MutableLiveData(savedStateHandle.get<ConsumerSupportResponse>("SUPPORT_TICKET_RESPONSE")?.refundOptions.orEmpty())
}
