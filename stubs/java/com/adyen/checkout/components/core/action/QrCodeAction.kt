// Stand-in for the payment SDK's (Adyen checkout 5.x, components-core) QR code action, which no registry serves here:
// the provider asks the app to show a QR code to pay with. The app only passes it on, so it holds nothing.
package com.adyen.checkout.components.core.action

class QrCodeAction : Action()
