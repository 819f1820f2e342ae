/*
 * Runs one suspend body picked by case number against two captured values, and each body drives a
 * different view model: toggling a favourite, loading a catering item, fetching a recommended
 * manufacturer item, submitting a refund choice, or refetching an order. Every repository call
 * returns a Kotlin Result, and its success and failure branches write to the view model's
 * observable holders (loading flags, errors, items, refund results). The refund case launches two
 * more coroutines on the view model's scope, one of them a new instance of this class with case
 * 28. Any case number other than 13, 23, 25 and 28 falls to the refund body.
 */
package tasks

import android.os.Handler
import android.os.Looper
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundState
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import refund.RefundResult
import U9.ShareViewModel
import com.app.tgtg.model.remote.manufacturer.request.GetRecommendedManufacturerItemRequest
import util.once.OneShotValue as Event
import app.coroutine.AutoRefundViewModel as RefundViewModel
import refundflow.SaveBriefOrderTask
import app.runnables.ItemRunnable as CateringItemRunnable
import app.catering.listeners.ItemViewModel as CateringViewModel
import app.fetch.ItemFetchTask as FetchCateringItemTask
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import seltaria.item.SeltaRiaItemViewModel as SeltaRiaViewModel

/**
 * Runs one of several coroutine bodies, chosen by [caseIndex], on the captured values. The bodies
 * that the tree does not start stand in ContactUsSuspendLambdaKinds.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
class ContactUsSuspendLambda private constructor(
    private val caseIndex: Int,
    private val capturedA: Any?,
    private val capturedB: Any?,
    private val extraBottomPadding: Int,
) : suspend (Any?) -> Unit {

    /**
     * The single value goes into capturedB and capturedA stays null, so this form only fits case
     * 23, which reads capturedB alone. The completion argument is discarded.
     */
    constructor(captured: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, null, captured, 0)

    /**
     * The completion argument is discarded, and extraBottomPadding is always 0 through both public
     * constructors.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, first, second, 0)

    /**
     * The receiver (the scope) is not read by these cases. Each case casts the captured values to
     * fixed types, so a caseIndex paired with the wrong captures throws ClassCastException.
     */
    override suspend fun invoke(receiver: Any?) {
        // Every unlisted number, negatives included, reaches the else branch and is treated as a
        // refund submission.
        when (caseIndex) {
            13 -> {
                val repository = (capturedA as SeltaRiaViewModel).itemRepository
                // No failure branch is attached, so a failed toggle leaves both the flag and the
                // item unchanged.
                repository.toggleFavorite(capturedB as SeltaRiaItem).onSuccess {
                    // The flag is set only on success, and the item's favourite flips, so that the next tap undoes it.
                    repository.forceRefresh = true
                    (capturedB as SeltaRiaItem).favorite = !capturedB.favorite
                }
            }
            23 -> {
                val viewModel = capturedB as CateringViewModel
                try {
                    // Without an item id the body returns at once and leaves loading untouched.
                    val itemId = viewModel.getItemId() ?: return
                    val repository = viewModel.discoverRepository
                    // The fetch task object is passed as the withContext block, so the repository
                    // call runs on the IO dispatcher and its result is cast to
                    // Result<CateringItem>.
                    val result = withContext(
                        Dispatchers.IO,
                        FetchCateringItemTask(repository, itemId, null, 0),
                    ) as Result<CateringItem>
                    result.onSuccess { item ->
                        viewModel.loading.setValue(false)
                        viewModel.discoverRepository.updateCateringItem(item)
                        viewModel.cateringItem.setValue(item)
                        viewModel.itemLoaded = true
                        // A follow-up runnable with the view model and the loaded item is posted
                        // to the main looper 500 ms later.
                        Handler(Looper.getMainLooper()).postDelayed(CateringItemRunnable(0, viewModel, item), 500L)
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        // Cancellation clears loading and is rethrown so the coroutine stops,
                        // while other failures raise showError only when a current item already
                        // exists.
                        if (error is CancellationException) {
                            viewModel.loading.setValue(false)
                            throw error
                        }
                        viewModel.loading.setValue(false)
                        viewModel.showError.setValue(viewModel.getCurrentItem() != null)
                    }
                } catch (e: Throwable) {
                    // This catch covers exceptions from the fetch itself and the cancellation
                    // rethrown above. Loading is cleared on every path, and cancellation is thrown
                    // on again.
                    viewModel.loading.setValue(false)
                    if (e is CancellationException) {
                        throw e
                    }
                    viewModel.showError.setValue(viewModel.getCurrentItem() != null)
                }
            }
            25 -> {
                val viewModel = capturedA as ShareViewModel
                val recommendedItem = viewModel.recommendedItem
                val result = viewModel.discoverRepository
                    .getRecommendedManufacturerItems(GetRecommendedManufacturerItemRequest(capturedB as String?))
                result.onSuccess { response ->
                    recommendedItem.postValue(Event(response.recommendedItem))
                }
                // Failure posts an Event wrapping null, so observers still get a one-shot signal.
                // postValue lets this run off the main thread.
                if (result.exceptionOrNull() != null) {
                    recommendedItem.postValue(Event(null))
                }
            }
            28 -> updateEmailAddress()
            else -> {
                val viewModel = capturedA as RefundViewModel
                val savedStateHandle = viewModel.savedStateHandle
                // If no ticket response is saved under this key, the request is sent with a null
                // refundingUuid.
                val supportResponse = savedStateHandle.get<Any?>("SUPPORT_TICKET_RESPONSE") as ConsumerSupportResponse?
                val request = ConsumerRefundChoiceRequest(supportResponse?.refundingUuid, capturedB as RefundType)
                val result = viewModel.authApi.submitRefundChoice(request)
                result.onSuccess { response ->
                    viewModel.loading.setValue(false)
                    // Only AUTO_REFUNDED goes on to read the payment state, and every other state
                    // reports EMAIL_CONFIRMED.
                    when (response.refundState) {
                        RefundState.AUTO_REFUNDED -> {
                            val orderId = savedStateHandle.get<Any?>("ORDER_ID") as OrderId?
                            if (orderId != null) {
                                // The view model goes in as capturedA and the order id as
                                // capturedB, which matches the casts in updateEmailAddress. The
                                // scope passed to invoke is not read.
                                viewModel.viewModelScope.launch {
                                    ContactUsSuspendLambda(viewModel, orderId, null, 28).invoke(this)
                                }
                                val briefOrder = response.briefOrder
                                if (briefOrder != null) {
                                    // The brief order is saved only when an order id was also
                                    // found.
                                    viewModel.viewModelScope.launch(block = SaveBriefOrderTask(viewModel, briefOrder, null, 0))
                                }
                            }
                            // A branch's !! holds because the subject can match a payment state
                            // only when briefOrder and its info are non-null. For example, a null
                            // briefOrder gives a null subject, which falls to NOT_READY.
                            when (response.briefOrder?.briefRefundOrCancelInfo?.briefPaymentState) {
                                PaymentState.RESERVATION_LIFTED -> viewModel.refundResult.setValue(
                                    Pair(
                                        RefundResult.REFUNDED_RES_LIFTED,
                                        response.briefOrder!!.briefRefundOrCancelInfo!!.expectedBankProcessingDays,
                                    ),
                                )
                                PaymentState.MONEY_RETURNED -> viewModel.refundResult.setValue(
                                    Pair(
                                        RefundResult.REFUNDED_MONEY_RETURNED,
                                        response.briefOrder!!.briefRefundOrCancelInfo!!.expectedBankProcessingDays,
                                    ),
                                )
                                PaymentState.VOUCHER_REINSTATED -> viewModel.refundResult.setValue(
                                    Pair(
                                        RefundResult.REFUNDED_VOUCHER_REINSTATED,
                                        response.briefOrder!!.briefRefundOrCancelInfo!!.expectedBankProcessingDays,
                                    ),
                                )
                                else -> viewModel.refundResult.setValue(Pair(RefundResult.NOT_READY, null))
                            }
                        }
                        else -> viewModel.refundResult.setValue(Pair(RefundResult.EMAIL_CONFIRMED, null))
                    }
                }
                // Loading is cleared on both branches, and the throwable is forwarded unchanged to
                // errors.
                result.onFailure { error ->
                    viewModel.loading.setValue(false)
                    viewModel.errors.setValue(error)
                }
            }
        }
    }

    /**
     * Refetches the order for the captured id's raw value through orderRepository, ignores the
     * fetched value, and always returns Unit.
     */
    private suspend fun updateEmailAddress(): Any? {
        (capturedA as RefundViewModel).orderRepository.fetchOrder((capturedB as OrderId).value)
        return Unit
    }
}
