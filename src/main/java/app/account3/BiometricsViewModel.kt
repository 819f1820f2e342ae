package app.account3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.DeleteCardAction
import app.network.ApiService
import app.database.orders.ImpressionDao
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The payment options screen's saved cards. Each read-only flow wraps a mutable one that
 * DeleteCardAction writes: a removal running, the cards, a card removed. Initial values are false,
 * an empty list and false.
 */
class BiometricsViewModel(
    val apiService: ApiService,
    val biometrics: ImpressionDao
) : ViewModel() {
    val biometricEnabledFlow = MutableStateFlow(false)
    val removeCardState = biometricEnabledFlow.asStateFlow()

    val itemsFlow = MutableStateFlow(emptyList<SavedPaymentMethod>())
    val paymentOptionState = itemsFlow.asStateFlow()

    val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow
    val error = loadingFlow.asStateFlow()

    /** Loads the user's saved cards. */
    fun getSavedCard() {
        viewModelScope.launch {
            apiService.getSavedPaymentMethods().onSuccess { itemsFlow.value = it.savedPaymentMethods }
        }
    }

    /** Deletes the card at its provider, then drops it from the list and from what the device keeps of it. */
    fun removeCard(paymentMethod: SavedPaymentMethod) {
        viewModelScope.launch {
            DeleteCardAction().deleteSavedCard(this@BiometricsViewModel, DeleteCardRequest(paymentMethod.paymentProvider, paymentMethod.cardIdentifier), paymentMethod)
        }
    }

    fun onCardRemovedHandled() {
        loadingFlow.value = false
    }
}
