/*
 * Three outcome values for a payment-methods lookup: success, none available, or unsupported user
 * country.
 */
package com.app.tgtg.model.remote.payment.response

enum class PaymentMethodsState {
    SUCCESS,
    NO_PAYMENT_METHODS_AVAILABLE,
    USER_COUNTRY_NOT_SUPPORTED
}
