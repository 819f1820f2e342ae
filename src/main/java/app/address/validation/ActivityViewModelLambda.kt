/*
 * Returns the host activity's ViewModel store, default creation extras or default provider
 * factory, chosen by the index fixed at construction, for use as a lazy ViewModel supplier.
 */
package app.address.validation

import com.app.tgtg.customview.manufactureaddressfragment.XmlCheckoutAddressFragment

// Supplies the hosting activity's ViewModel store, creation extras or factory, chosen by index.
class ActivityViewModelLambda(val fragment: XmlCheckoutAddressFragment, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(index) {

            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            // Indices 3 to 5 repeat 0 to 2, and any other index yields the factory.
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
