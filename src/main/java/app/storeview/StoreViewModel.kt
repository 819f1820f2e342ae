package app.storeview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.store.StoreApiHolder
import app.coroutine.lambda.LocationManager
import tracking.EventTrackingManager

/**
 * Screen state for the store view; StoreViewCallback reads DISPLAY_TYPE and FILLER_TYPE from
 * savedStateHandle.
 */
class StoreViewModel(
    val storeRepository: StoreApiHolder,
    val eventTrackingManager: EventTrackingManager,
    val locationManager: LocationManager,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _storeInfo = MutableLiveData<Any?>()
    val storeInfo: MutableLiveData<Any?> = _storeInfo
    
    private val _error = MutableLiveData<Any?>()
    val error: MutableLiveData<Any?> = _error
    
    private val _loading = MutableLiveData<Any?>()
    val loading: MutableLiveData<Any?> = _loading

}
