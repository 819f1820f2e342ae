/*
 * Adapts CheckoutAddressContainerBinding.inflate to a three-argument function value, so inflater,
 * parent and attach flag can be handed over as one function.
 */
package app.account.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.app.tgtg.databinding.CheckoutAddressContainerBinding

object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, CheckoutAddressContainerBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): CheckoutAddressContainerBinding {
        return CheckoutAddressContainerBinding.inflate(p1, p2, p3)
    }
}
