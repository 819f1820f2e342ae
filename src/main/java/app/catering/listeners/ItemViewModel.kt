package app.catering.listeners

import androidx.lifecycle.N_2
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

    val mutableItems = N_2<Any?>()
    /**
     * items is the same object as mutableItems, not a copy; errors and selection are likewise the
     * same objects as their mutable fields.
     */
    val items = mutableItems

    val mutableLoading = N_2<Any?>()
    val mutableError = N_2<Any?>()
    val errors = mutableError
    val mutableSelection = N_2<Any?>()
    val selection = mutableSelection
}
