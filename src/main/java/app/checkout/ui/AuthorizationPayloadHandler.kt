/*
 * Hands an authorization payload to PaymentFragment, always calling prepareSubmission before
 * submitPayload.
 */
package app.checkout.ui

import com.app.tgtg.model.remote.order.AuthorizationPayload

internal class DataAdapter(private val self: PaymentFragment) {

    fun onAuthorizationPayload(authorizationPayload: AuthorizationPayload) {
        self.prepareSubmission()
        self.submitPayload(authorizationPayload)
    }
}
