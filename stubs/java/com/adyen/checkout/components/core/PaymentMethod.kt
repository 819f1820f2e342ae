// Stand-in for the payment SDK's (Adyen checkout 5.x, components-core) payment method, which no registry serves here:
// one way to pay that the provider describes. The app only passes it on, so it holds nothing.
package com.adyen.checkout.components.core

open class PaymentMethod
