/*
 * Supplies lambdas on PaymentFragment that create Adyen action components from
 * adyenActionComponents.value using the fragment's actionCallback, plus one that opens the
 * discover tab. Each component lambda writes componentType before creating its component, so that
 * field always names the kind of the last component requested through these lambdas.
 */
package app.checkout.ui

import com.app.tgtg.model.local.payment.AdyenActionComponents
import app.experiment.BottomNavItem
import navigation.MainScreenNavigator

// Each provider records the component type before creating the Adyen action component.
internal val onThreeDS2Component: PaymentFragment.() -> Any? = {
    componentType = "3DS2"
    adyenActionComponents.value.getThreeDSecureComponent(actionCallback)
}

internal val onRedirectComponent: PaymentFragment.() -> Any? = {
    componentType = "Redirect"
    adyenActionComponents.value.getRedirectComponent(actionCallback)
}

/**
 * Despite the generic name, this one records "QRcode" and returns the QR component.
 */
internal val onComponentProvider: PaymentFragment.() -> Any? = {
    componentType = "QRcode"
    adyenActionComponents.value.getQrComponent(actionCallback)
}

internal val onAwaitComponent: PaymentFragment.() -> Any? = {
    componentType = "Await"
    adyenActionComponents.value.getAwaitComponent(actionCallback)
}

/**
 * Builds AdyenActionComponents by passing the fragment's activity to its constructor.
 */
internal val onActionComponents: PaymentFragment.() -> AdyenActionComponents = { requireActivity().run(::AdyenActionComponents) }

// Opens the discover tab and resets the back stack.
internal val onNavigateToDiscovery: PaymentFragment.() -> Unit = {
    val activity = requireActivity()
    MainScreenNavigator(activity).apply {
        setItem(BottomNavItem.DISCOVER)
        // Set on the navigator before show(), so the change of tab also clears the back stack.
        resetBackstack = true
    }.show()
}
