package app.checkout.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.tgtg.databinding.CheckoutAddressContainerBinding

// Inflates the checkout address container layout.
val inflateCheckoutAddress: (LayoutInflater, ViewGroup?, Boolean) -> CheckoutAddressContainerBinding =
    CheckoutAddressContainerBinding::inflate
