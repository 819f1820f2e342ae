/*
 * Loads one store's details and publishes them through three LiveData: the store, the last failure
 * and a loading flag. The init block can show a handed-over store at once and then calls
 * loadStore. loadStore fetches on viewModelScope near the current location and sets loading around
 * the fetch.
 */
package app.storeview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.latlng.LatLngContainer
import app.store.StoreApiHolder
import app.coroutine.lambda.LocationManager
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.coroutines.launch
import tracking.EventTrackingManager

class StoreViewModel(
    val storeRepository: StoreApiHolder,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _storeInfo = MutableLiveData<Any?>()
    /**
     * The same MutableLiveData object as _storeInfo, so callers can also write to it.
     */
    val storeInfo: MutableLiveData<Any?> = _storeInfo
    
    private val _error = MutableLiveData<Any?>()
    val error: MutableLiveData<Any?> = _error
    
    private val _loading = MutableLiveData<Any?>()
    val loading: MutableLiveData<Any?> = _loading

    init {
        // A store handed over in "STORE" shows at once; it is then fetched afresh by its id ("STORE_ID", else the
        // handed-over store's own), near the user's location, with its distance and its items.
        val store = savedStateHandle.get<StoreInformation>("STORE")?.also { _storeInfo.value = it }
        (savedStateHandle.get<StoreId>("STORE_ID") ?: store?.storeId)?.let { loadStore(it) }
    }

    fun loadStore(storeId: StoreId) {
        viewModelScope.launch {
            // Because runCatching wraps fetchStore, loading returns to false after a failed fetch
            // as well as a successful one.
            _loading.value = true
            val near = LatLngContainer().apply { latLng = locationManager.getLocation() }
            runCatching { storeRepository.storeApi.storeService.fetchStore(storeId.value, near) }
                .onSuccess { _storeInfo.value = it }
                .onFailure { _error.value = it }
            _loading.value = false
        }
    }
}
