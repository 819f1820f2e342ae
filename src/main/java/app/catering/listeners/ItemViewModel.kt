package app.catering.listeners

import androidx.lifecycle.MutableLiveData
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
import payment.PaymentRepository

class ItemViewModel(
    baseItemViewParameters: BaseItemViewParameters,
    val itemRepository: DiscoverRepository,
    userRepository: UserRepository,
    val paymentRepository: PaymentRepository
) : BaseItemViewModel(baseItemViewParameters) {

    val mutableItems = MutableLiveData<Any?>()
    /**
     * item is the same object as mutableItems, not a copy; loading, errors and selection are likewise
     * the same objects as their mutable fields.
     */
    val item = mutableItems

    val mutableLoading = MutableLiveData<Any?>()
    val loading = mutableLoading
    val mutableError = MutableLiveData<Any?>()
    val errors = mutableError
    val mutableSelection = MutableLiveData<Any?>()
    val selection = mutableSelection
}
