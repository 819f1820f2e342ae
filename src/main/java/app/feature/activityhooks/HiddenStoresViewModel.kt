package app.feature.activityhooks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hiddenstores.RemoveHiddenStoreUseCase
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.HiddenStoreUnlockState
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.RemoveHiddenStoreRequest
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import events.LiveEvent
import kotlinx.coroutines.launch

/**
 * The hidden stores screen's state: the stores' items that it lists, and the outcome of unlocking a store with a
 * code ([loadingState]: true when the code unlocked its store, or had already, false otherwise) or of a failed call
 * ([errorState]).
 */
class HiddenStoresViewModel(val hiddenStoresService: RemoveHiddenStoreUseCase) : ViewModel() {
    val hiddenItems = MutableLiveData<List<BasicItem>>()
    val items = MutableLiveData<List<BasicItem>>()
    val errorState = MutableLiveData<Boolean>()

    /** The screen's mode, 0 or 1: its left button switches between the two. */
    val modeLiveData = MutableLiveData<Int>()
    val loadingState = LiveEvent()

    /** Fetches and lists the items of the hidden stores that the user unlocked; a failed call posts to [errorState]. */
    fun loadHiddenItems() {
        viewModelScope.launch {
            runCatching { hiddenStoresService.repository.api.getHiddenStores() }
                .onSuccess { hiddenItems.value = it; items.value = it }
                .onFailure { errorState.value = true }
        }
    }

    /** Unlocks the store that [code] belongs to and posts the outcome to [loadingState]. */
    fun unlockStore(code: String) {
        viewModelScope.launch {
            val state = runCatching {
                hiddenStoresService.repository.api.unlockHiddenStore(UnlockHiddenStoreRequest(code)).state
            }.map(HiddenStoreUnlockState::fromString).getOrNull()
            loadingState.value = state == HiddenStoreUnlockState.OK || state == HiddenStoreUnlockState.ALREADY_UNLOCKED
        }
    }

    /** Hides [item]'s store from the user again and lists the rest; a failed call posts to [errorState]. */
    fun removeStore(item: BasicItem) {
        viewModelScope.launch {
            runCatching {
                hiddenStoresService.repository.api.removeHiddenStore(RemoveHiddenStoreRequest(item.store_?.storeId))
            }.onSuccess {
                loadHiddenItems()
            }.onFailure { errorState.value = true }
        }
    }
}
