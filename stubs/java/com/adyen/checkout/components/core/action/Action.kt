// Stand-in for the payment SDK's (Adyen checkout 5.x, components-core) action, which no registry serves here: the
// next step that the payment provider asks of the app after a payment (a redirect, a 3-D Secure challenge, a QR
// code). The app only passes it on, so it holds nothing.
package com.adyen.checkout.components.core.action

abstract class Action
