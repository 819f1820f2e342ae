/*
 * Records a user's choice of payment method on ItemViewModel. selectPaymentMethod sets isReady,
 * clears isSaving, emits the choice on selectedPayment and then logs an analytics event.
 * emitSelectedPayment only emits, with no flag changes or logging. PaymentSelectedCoroutine
 * dispatches to selectPaymentMethod by kind.
 */
package app.checkout

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.item.ui.getItemTypeName
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.order.response.ProviderType
import com.app.tgtg.model.remote.payment.PaymentMethods

suspend fun ItemViewModel.selectPaymentMethod(paymentMethods: PaymentMethods) {
    isReady = true
    isSaving = false
    selectedPayment.emit(paymentMethods)
    // The saved-method flag is true for a voucher provider or when the current paymentSelection
    // state is an Adyen saved payment. A null type, provider or current item passes null into
    // AnalyticsValue.
    logEvent(
        TrackingEvent.ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST,
        mapOf(
            TrackingKey.PAYMENT_METHOD to AnalyticsValue(paymentMethods.paymentType?.name),
            TrackingKey.PAYMENT_PROVIDER to AnalyticsValue(paymentMethods.paymentProvider?.name),
            TrackingKey.IS_SAVED_PAYMENT_METHOD to AnalyticsValue(paymentMethods.paymentProvider == PaymentProvider.VOUCHER || paymentSelection.state.value?.providerType == ProviderType.ADYEN_SAVED_PAYMENT),
            TrackingKey.ITEM_TYPE to AnalyticsValue(currentItem()?.getItemTypeName())
        )
    )
}

suspend fun ItemViewModel.emitSelectedPayment(payment: PaymentMethods) {
    selectedPayment.emit(payment)
}

/** The payment method picked ([paymentMethods]), as the checkout's list launches it: kind 0 selects it. */
class PaymentSelectedCoroutine(
    private val viewModel: ItemViewModel,
    private val paymentMethods: PaymentMethods,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Only kind 0 is handled; any other kind throws IllegalArgumentException when invoked, not
     * when constructed.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = when (kind) {
        0 -> viewModel.selectPaymentMethod(paymentMethods)
        else -> throw IllegalArgumentException("PaymentSelectedCoroutine has no kind $kind")
    }
}
