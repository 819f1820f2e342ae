package app.storeview

import androidx.lifecycle.N_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.j0_2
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
    val savedStateHandle: b0_2
) : j0_2() {

    private val _storeInfo = N_2<Any?>()
    val storeInfo: N_2<Any?> = _storeInfo
    
    private val _error = N_2<Any?>()
    val error: N_2<Any?> = _error
    
    private val _loading = N_2<Any?>()
    val loading: N_2<Any?> = _loading

}
