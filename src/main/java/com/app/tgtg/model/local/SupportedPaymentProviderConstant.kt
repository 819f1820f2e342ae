/*
 * Builds the request that tells the backend which payment providers and types the app can take,
 * sending each enum's name as a string.
 */
package com.app.tgtg.model.local

import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem

/**
 * The payment providers, and the payment types of each, that this app can take.
 */
object SupportedPaymentProviderConstant {
    /**
     * Adyen is the one provider with several types. Satispay and voucher each take only the type
     * of the same name.
     */
    private val adyenTypes = listOf(
        PaymentType.CREDITCARD, PaymentType.PAYPAL, PaymentType.GOOGLEPAY, PaymentType.BCMC, PaymentType.FAKE_DOOR,
    )

    /**
     * A new list is built on each call, so a caller that changes it does not affect later calls.
     */
    fun getSupportedProviders(): ArrayList<PaymentMethodsRequestItem> = arrayListOf(
        PaymentMethodsRequestItem(PaymentProvider.ADYEN.name, adyenTypes.map { it.name }),
        PaymentMethodsRequestItem(PaymentProvider.SATISPAY.name, listOf(PaymentType.SATISPAY.name)),
        PaymentMethodsRequestItem(PaymentProvider.VOUCHER.name, listOf(PaymentType.VOUCHER.name)),
    )

    fun getSupportedPaymentMethods(): PaymentMethodsRequest = PaymentMethodsRequest(getSupportedProviders())
}
