package app.address.validation

import com.app.tgtg.customview.manufactureaddressfragment.XmlCheckoutAddressFragment

// Collects the view model state selected by [flow] into the matching collector
suspend fun XmlCheckoutAddressFragment.collectAddressState(flow: Int) {
    // Any value other than 0, 1 or 2 collects the loading state. The call suspends for as long as
    // that flow is collected.
    when (flow) {
        0 -> viewModel.savedAddressState.collect(AddressStateCollector(this, 0))
        1 -> viewModel.updateAddressState.collect(AddressStateCollector(this, 1))
        2 -> viewModel.errorState.collect(AddressStateCollector(this, 2))
        else -> viewModel.loadingState.collect(AddressStateCollector(this, 3))
    }
}
