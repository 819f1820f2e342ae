package app.manufacturer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import kotlin.math.min
import kotlinx.coroutines.launch
import payment.PaymentRepository

class ManufacturerBasketViewModel(
    baseItemViewParameters: BaseItemViewParameters,
    private val itemRepository: DiscoverRepository,
    val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
) : BaseItemViewModel(baseItemViewParameters) {

    private val mutableManufacturerItem = MutableLiveData<ManufacturerItem>()
    val manufacturerItem: LiveData<ManufacturerItem> = mutableManufacturerItem

    private val mutableAddedState = MutableLiveData<Boolean>()
    val addedState: LiveData<Boolean> = mutableAddedState

    private val mutableError = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = mutableError

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /** When the item screen was shown, for its time on screen; 0 once the screen is left. */
    val screenTimer = ScreenTimer()

    class ScreenTimer {
        var startTime: Long = 0L
    }

    fun addItemToBasket(addQuantity: Int, newMaxOrder: Int?, maxOrder: Int) {
        // Nothing is sent until a manufacturer item has loaded; with no item id the call returns
        // without touching loading or addedState.
        val itemId = manufacturerItem.value?.information?.itemId ?: return
        // A null newMaxOrder falls back to maxOrder: newMaxOrder null with maxOrder 5 gives
        // quantity 5.
        val quantity = newMaxOrder.let {
            if (newMaxOrder == null) {
                maxOrder
            } else {
                min(newMaxOrder, maxOrder)
                newMaxOrder
            }
        }
        // Loading is set before the basket request and cleared after it returns; the returned flag
        // becomes addedState.
        viewModelScope.launch {
            mutableLoading.value = true
            mutableAddedState.value = paymentRepository.addToBasket(addQuantity, quantity)
            mutableLoading.value = false
        }
    }

    /**
     * Settings are read on every call, so a changed flag applies on the next check.
     */
    fun isManufacturerBasketEnabled() = userRepository.getUserSettings().useManufacturerBasketFlow
}
