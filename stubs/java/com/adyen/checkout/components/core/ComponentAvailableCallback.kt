// Stand-in for the payment SDK's (Adyen checkout 5.x, components-core) availability callback, which no registry serves
// here: the SDK tells whether the device can pay with a method (Google Pay needs its app). The SDK isn't here, so nothing
// calls it.
package com.adyen.checkout.components.core

interface ComponentAvailableCallback {
    fun onAvailabilityResult(isAvailable: Boolean, paymentMethod: PaymentMethod)
}
