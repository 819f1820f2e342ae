/*
 * Holds the charity home screen's state as read-only StateFlows over private or internal
 * MutableStateFlows, which CharityHomeCoroutine and SuspendTask write through the internal
 * members. Construction seeds the charity stores from the user repository, waits on a stored
 * Boolean to set hasStoresState, then launches a settings fetch that sets the refreshing flag.
 * updateEmptyState raises the dialog flag when all three store lists are empty and then starts the
 * load in every case.
 */
package app.charity.home

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.response.charity.CharityHomePartnerStore
import com.app.tgtg.model.remote.user.response.charity.CharityUserDetails
import kotlin.coroutines.EmptyCoroutineContext
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderChanges
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.discover.UserRepository
import app.experiment.SuspendTask
import tracking.EventTrackingManager
import app.item.ui2.CharityRepository

internal class CharityHomeViewModel(
    internal val charityRepository: CharityRepository,
    userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    internal val hasBeenSeenDataStore: DataStore<Preferences>,
) : ViewModel() {
    /**
     * Each public StateFlow below is the read-only view of the mutable flow declared just before
     * it.
     */
    private val _storesState = MutableStateFlow<List<CharityHomePartnerStore>>(emptyList())
    val storesState: StateFlow<List<CharityHomePartnerStore>> = _storesState
    private val _favoritesState = MutableStateFlow<List<CharityHomePartnerStore>>(emptyList())
    val favoritesState: StateFlow<List<CharityHomePartnerStore>> = _favoritesState
    private val _calvaNiaState = MutableStateFlow<List<CharityHomePartnerStore>>(emptyList())
    val calvaNiaState: StateFlow<List<CharityHomePartnerStore>> = _calvaNiaState
    private val _userDetailsState = MutableStateFlow<CharityUserDetails?>(null)
    val userDetailsState: StateFlow<CharityUserDetails?> = _userDetailsState
    private val _charityStoresState = MutableStateFlow<List<CharityHomePartnerStore>>(emptyList())
    /**
     * Internal so CharityHomeCoroutine case 0 can set it after its delay; loading returns this
     * same flow.
     */
    internal val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState
    /**
     * Created with no replay, so a value emitted while nobody collects events is not kept.
     */
    private val _eventsChannel = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _eventsChannel.asSharedFlow()
    private val _showDialogState = MutableStateFlow(false)
    val showDialogState: StateFlow<Boolean> = _showDialogState
    private val _messageState = MutableStateFlow("")
    val messageState: StateFlow<String> = _messageState
    private val _showSheetState = MutableStateFlow(false)
    val showSheetState: StateFlow<Boolean> = _showSheetState
    private val _isBusyState = MutableStateFlow(false)
    val isBusyState: StateFlow<Boolean> = _isBusyState
    private val _hasStoresState = MutableStateFlow(false)
    val hasStoresState: StateFlow<Boolean> = _hasStoresState
    /**
     * Written by CharityHomeCoroutine case 7 from the settings fetch; refreshing below is a
     * separate flow and does not change this one.
     */
    internal val _isRefreshingState = MutableStateFlow(false)
    val isRefreshingState: StateFlow<Boolean> = _isRefreshingState
    /** What the home's load (SuspendTask 3) writes: the stores with stock and the partner stores under the names that the home reads, the orders to collect, the others, the charity's name. */
    internal val charityItems: MutableStateFlow<List<CharityHomePartnerStore>> get() = _storesState
    /**
     * These getters return the very flows behind the public StateFlows, so writes through them
     * reach the UI directly.
     */
    internal val calvaNia: MutableStateFlow<List<CharityHomePartnerStore>> get() = _calvaNiaState
    internal val loading: MutableStateFlow<Boolean> get() = _loadingState
    internal val activeOrders = MutableStateFlow<List<OrderChanges>>(emptyList())
    internal val orderHistory = MutableStateFlow<List<Order>>(emptyList())
    internal val charityName = MutableStateFlow("")
    internal val refreshing = MutableStateFlow(false)
    internal val errorEvents = MutableSharedFlow<Boolean>()
    internal val tracker: EventTrackingManager get() = eventTrackingManager

    /**
     * The dialog flag is only ever set to true here, never cleared, and the load is launched
     * whether or not the dialog is raised.
     */
    fun updateEmptyState() {
        if (favoritesState.value.isEmpty()) {
            if (calvaNiaState.value.isEmpty()) {
                if (storesState.value.isEmpty()) {
                    _showDialogState.value = true
                }
            }
        }
        viewModelScope.launch(block = SuspendTask(this, null, 3))
    }

    /**
     * The stored-value read uses runBlocking, so construction waits on the calling thread for the
     * first DataStore value.
     */
    init {
        val calvaNia: List<CharityHomePartnerStore> =
            userRepository.getUser().charityUserDetails?.charityStores ?: emptyList()
        _calvaNiaState.value = calvaNia
        val isEmpty = runBlocking(EmptyCoroutineContext) {
            CharityHomeCoroutine(5, this@CharityHomeViewModel).run()
        } as Boolean
        // Example: an absent stored value reads as false, so hasStoresState becomes true; a stored
        // true makes it false.
        _hasStoresState.value = !isEmpty
        // Launched in viewModelScope, so the fetch finishes after init returns and is cancelled
        // together with the view model.
        viewModelScope.launch { CharityHomeCoroutine(7, this@CharityHomeViewModel).run() }
    }
}
