/*
 * Loads the delivery options for checking out one item or a basket, groups them by delivery method
 * for display, and selects a preselected or sole option on the server. refreshDeliveryOptions uses
 * the saved-state flag to choose between the basket request and the item request.
 * handleDeliveryOptionsResponse builds the categories into deliveryOptions and then calls
 * selectDeliveryOption, which on success stores the item snapshot and refreshes again, while
 * lastSelectedOptionId ends that cycle. The saved-state entries "ITEM", "IS_MULTI_ITEM" and
 * "BASKET_CHECKOUT_DATA" feed the requests, and the address set by saveAddress supplies their
 * userAddressId. Many public properties are aliases of the same flows, so a write through any
 * alias changes the shared state.
 */
package app.checkout

import analytics.screens.AnalyticsValue
import util.once.OneShotValue
import kotlinx.coroutines.flow.StateFlow
import com.app.tgtg.model.remote.user.response.UpdateAddressResponse
import com.app.tgtg.model.remote.user.response.GetAddressesResponse
import analytics.screens.TrackingKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.UserRepository
import app.experiment.DateFormatter
import app.experiment.ExperimentKey as Experiment
import app.experiment.ExperimentManager
import app.experiment.MdoVariant
import app.item.ui.getOrCreateStoreInformation
import app.util.hasItems
import app.basket.model.Basket
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.manufacturer.request.BasketDeliveryOptionsRequest
import com.app.tgtg.model.remote.manufacturer.request.DeliveryOptionsRequest
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOption
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsResponse
import com.app.tgtg.model.remote.manufacturer.response.ParcelMdoCategory
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import app.experiment.formatDistance
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import payment.PaymentRepository
import pendingaction.PendingActionType
import tracking.EventTrackingManager
import tracking.TrackingEvent

class DeliveryOptionsViewModel(
    private val state: SavedStateHandle,
    private val paymentRepository: PaymentRepository,
    val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    private val experimentManager: ExperimentManager,
) : ViewModel() {

    /**
     * Tracking value of the method last passed to selectDeliveryOption, cleared when the selection
     * is null; trackDeliveryOptionsShown reads it both as the shown entry in compact mode and in
     * the change-available rule.
     */
    private var shippingMethodTrackingValue: String? = null
    /**
     * Set here only when a response without a preselected method has exactly one option; it is
     * only read for tracking.
     */
    var selectedMethod: DeliveryOptionMethod? = null
    /**
     * Delivery method of the option whose id matches the response's preselected id; a later
     * response without a preselected id leaves the earlier value in place, and that value still
     * picks the shippingMethod below.
     */
    private var preselectedMethod: DeliveryOptionMethod? = null
    /**
     * Both are computed from the raw response list, so options later skipped for an empty id still
     * count here.
     */
    private var hasMultiplePickupPoints: Boolean = false
    private var deliveryOptionCount: Int = 0

    /**
     * Set true before each fetch and false on failure or when a response arrives;
     * isGenericLoading, isLoadingLD and setLoading all reach this same flow.
     */
    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading = _isLoading.asStateFlow()
    /**
     * Receives API_ERROR when a fetch fails or a response has no options.
     */
    private val _error = MutableStateFlow<CreateOrderResponse.CreateOrderState?>(null)
    val error = _error.asStateFlow()
    /**
     * Its userAddressId is sent with both kinds of options request; it is written by saveAddress
     * and onSaveAddressSubmittedCheckout.
     */
    private val _userAddress = MutableStateFlow<UserAddress?>(null)
    val userAddress = _userAddress.asStateFlow()

    /**
     * Exposed as the mutable flow itself rather than a read-only view, so holders of
     * deliveryOptions can also write the grouped categories.
     */
    private val _deliveryOptions = MutableStateFlow<DeliveryOptionsLocal?>(null)
    val deliveryOptions = _deliveryOptions
    /**
     * The chosen pickup option; a null id in selectDeliveryOption clears it, and
     * selectedDeliveryOption and selectedOptionState read and write it.
     */
    private val _pickupPoint = MutableStateFlow<PickupOptionLocal?>(null)
    val pickupPoint = _pickupPoint.asStateFlow()

    private val _item = MutableStateFlow<BasicItem?>(null)
    val item = _item.asStateFlow()
    private val _countryCode = MutableStateFlow<String?>(null)
    val countryCode = _countryCode.asStateFlow()

    private val _isRefreshing = MutableStateFlow<Boolean>(false)
    val isRefreshing = _isRefreshing.asStateFlow()
    private val _isSelectionLoading = MutableStateFlow<Boolean>(false)
    val isSelectionLoading = _isSelectionLoading.asStateFlow()

    /**
     * Item snapshot returned by the server after a selection; refreshDeliveryOptions clears it
     * unless called with hasUpdatedDeliveryMethod true.
     */
    private val _selectedItem = MutableLiveData<BasicItem?>(null)
    val selectedItem: LiveData<BasicItem?>
        get() = _selectedItem

    private val createOrderOperation by lazy { MutableStateFlow<CreateOrderData?>(null) }

    private val _purchaseData = MutableStateFlow<PurchaseData?>(null)
    val purchaseData = _purchaseData.asStateFlow()

    private val _amounts = MutableStateFlow<PurchaseAmounts?>(null)
    val amounts = _amounts.asStateFlow()

    private val _dismissSignUp = MutableLiveData<Boolean>()

    private var isRedirecting: Boolean = false
    private var isProcessing: Boolean = false
    /**
     * Sent as the quantity in the single-item request.
     */
    private var quantity: Int = 1

    val dismissSignUp: LiveData<Boolean>
        get() = _dismissSignUp

    var pendingAction: PendingActionType? = null
    /**
     * Address last passed to updateAddress, reused by onSaveAddressSubmittedCheckout with the id
     * the backend gives it.
     */
    private var lastUserAddress: UserAddress? = null
    /**
     * Id of the last selection the server accepted; handleDeliveryOptionsResponse compares its
     * computed selection with it to avoid reselecting.
     */
    private var lastSelectedOptionId: ParcelDeliveryOptionId? = null

    fun selectDeliveryOption(
        id: ParcelDeliveryOptionId?,
        shippingMethod: DeliveryOptionMethod? = null,
    ) {
        // The tracking value is updated before the network call, so it changes even when the
        // selection then fails.
        shippingMethod?.let { this.shippingMethodTrackingValue = it.trackingValue }
        if (id != null) {
            // Example: preselected id A is selected, the call succeeds and stores A, the refresh
            // computes A again, matches lastSelectedOptionId and returns. A failed call leaves
            // lastSelectedOptionId unchanged, so the next refresh tries again.
            viewModelScope.launch {
                paymentRepository.selectDeliveryOption(id)
                        .onSuccess {
                            _selectedItem.value = it.itemSnapshot
                            lastSelectedOptionId = id
                            refreshDeliveryOptions(true)
                        }
            }
        } else {
            // With a null id there is no server call; only the tracking value and the pickup point
            // are cleared.
            shippingMethodTrackingValue = null
            viewModelScope.launch {
                _pickupPoint.emit(null)
            }
        }
    }

    // Tracking helper functions
    fun trackDeliveryOptionsShown() {
        val deliveryOptionsValue = deliveryOptions.value
        val pickupOption = deliveryOptionsValue?.parcelMdoCategories?.firstOrNull { 
            it.mdoCategoryType == DeliveryOptionMethod.PICKUP_POINT 
        }
        val homeOption = deliveryOptionsValue?.parcelMdoCategories?.firstOrNull { 
            it.mdoCategoryType == DeliveryOptionMethod.HOME 
        }
        
        val deliveryOptionsShown = mutableListOf<String>()
        // Example in non-compact mode: two pickup options and three home options give
        // [PICKUP_POINT, HOME, HOME, HOME], while compact mode gives only the tracked value, or an
        // empty string when none is set.
        if (isCompactMdoEnabled()) {
            deliveryOptionsShown.add(this.shippingMethodTrackingValue.orEmpty())
        } else {
            if ((pickupOption?.mdoPickupOptions).hasItems) deliveryOptionsShown.add(DeliveryOptionMethod.PICKUP_POINT.trackingValue)
            // One entry per home delivery option
            if ((homeOption?.mdoPickupOptions).hasItems && homeOption != null) homeOption.mdoPickupOptions?.forEach { deliveryOptionsShown.add(DeliveryOptionMethod.HOME.trackingValue) }
        }
        // Example: one home and one pickup option with a tracked method give a count of 2, which
        // is more than 1, so the result is true; a single pickup option outside compact mode gives
        // false.
        val changeAvailable = isCompactMdoEnabled() || hasMultiplePickupPoints || (deliveryOptionCount > 1 && this.shippingMethodTrackingValue != null)

        val data = hashMapOf(
            TrackingKey.SHOWN_METHOD to AnalyticsValue(deliveryOptionsShown),
            TrackingKey.PRESELECTED_METHOD to AnalyticsValue(preselectedMethod?.trackingValue),
            TrackingKey.SELECTED_METHOD to AnalyticsValue(selectedMethod?.trackingValue),
            TrackingKey.CHANGE_AVAILABLE to AnalyticsValue(changeAvailable),
        )
        eventTrackingManager.trackEvent(TrackingEvent.SCREEN_SHIPPING_METHOD, data)
    }

    fun trackVerticalPositionImpressions(verticalPositionImpressions: List<Any>) {
        val data = hashMapOf(TrackingKey.VERTICAL_POSITION to AnalyticsValue(verticalPositionImpressions))
        eventTrackingManager.trackEvent(TrackingEvent.TEMP_ACTION_SEE_ELEMENT, data)
    }

    // Main functions
    fun loadBasketData() {
        viewModelScope.launch {
            // The basket preview is fetched only when the stored item has no store information,
            // and first() takes one emission. The write runs asynchronously, so the basket entry
            // may still be empty when this method returns.
            if (getItem()?.storeInformation == null) {
                paymentRepository.observeBasketPreview().first()
                    .onSuccess { basket ->
                        state["BASKET_CHECKOUT_DATA"] = basket
                    }
            }
        }
    }

    fun refreshDeliveryOptions(hasUpdatedDeliveryMethod: Boolean) {
        viewModelScope.launch {
            // Passing false clears the previous snapshot; selectDeliveryOption passes true so that
            // the snapshot it just stored survives the refresh.
            if (!hasUpdatedDeliveryMethod) _selectedItem.value = null
            _isLoading.value = true

            if (isMultiItem()) {
                fetchBasketDeliveryOptions()
            } else {
                fetchDeliveryOptions()
            }
        }
    }

    private suspend fun fetchBasketDeliveryOptions() {
        // A missing basket entry sends null basket and store ids.
        val request = BasketDeliveryOptionsRequest(
            basketId = state.get<Basket>("BASKET_CHECKOUT_DATA")?.basketId,
            userAddressId = _userAddress.value?.userAddressId,
            storeId = state.get<Basket>("BASKET_CHECKOUT_DATA")?.storeId,
        )
        paymentRepository.getBasketDeliveryOptions(
            request,
        ).onSuccess { response ->
            handleDeliveryOptionsResponse(response)
        }.onFailure {
            // On success, loading is cleared inside handleDeliveryOptionsResponse instead.
            _error.value = CreateOrderResponse.CreateOrderState.API_ERROR
            _isLoading.value = false
        }
    }

    private suspend fun fetchDeliveryOptions() {
        val request =
            DeliveryOptionsRequest(
                itemId = getItem()?.information?.itemId?.value,
                userAddressId = _userAddress.value?.userAddressId,
                quantity = quantity,
            )
        paymentRepository.getDeliveryOptions(
            request,
        ).onSuccess { response ->
            handleDeliveryOptionsResponse(response)
        }.onFailure {
            _error.value = CreateOrderResponse.CreateOrderState.API_ERROR
            _isLoading.value = false
        }
    }

    private suspend fun handleDeliveryOptionsResponse(response: DeliveryOptionsResponse) {
        // Loading ends before the emptiness check, so it also ends for an empty response.
        _isLoading.value = false
        // An empty or null list leaves the previous deliveryOptions and selection untouched.
        if (!response.deliveryOptions.hasItems) {
            _error.value = CreateOrderResponse.CreateOrderState.API_ERROR
            return
        }

        // A preselected id that matches no option sets preselectedMethod to null.
        response.preselectedDeliveryOptionId?.let { preselectedId ->
            preselectedMethod = response.deliveryOptions?.firstOrNull { it.deliveryOptionId == preselectedId }?.deliveryMethod
        }

        hasMultiplePickupPoints = (response.deliveryOptions?.count { it.deliveryMethod == DeliveryOptionMethod.PICKUP_POINT } ?: 0) > 1
        deliveryOptionCount = response.deliveryOptions?.size ?: 0

        // Group options by delivery method; the first shown method is placed at the front
        val categories = mutableListOf<ParcelMdoCategory>()
        // Example with firstDeliveryMethodShown HOME and options [P1, H1, P2, H2]: P1 creates
        // PICKUP, H1 inserts HOME at the front, P2 is appended to PICKUP, and H2 goes to index 0
        // of HOME, giving [HOME(H2, H1), PICKUP(P1, P2)]. Inside the first-shown category the
        // order is therefore reversed.
        response.deliveryOptions?.forEach { deliveryOption ->
            if (deliveryOption.deliveryOptionId.isNullOrEmpty()) return@forEach
            val firstShownMethod = response.firstDeliveryMethodShown
            val existing = categories.find { it.mdoCategoryType == deliveryOption.deliveryMethod }
            if (existing != null) {
                if (deliveryOption.deliveryMethod == firstShownMethod) {
                    existing.mdoPickupOptions.add(0, deliveryOption.toPickupOptionLocal())
                } else {
                    existing.mdoPickupOptions.add(deliveryOption.toPickupOptionLocal())
                }
            } else {
                if (deliveryOption.deliveryMethod == firstShownMethod) {
                    categories.add(0, ParcelMdoCategory(deliveryOption.deliveryMethod, arrayListOf(deliveryOption.toPickupOptionLocal())))
                } else {
                    categories.add(ParcelMdoCategory(deliveryOption.deliveryMethod, arrayListOf(deliveryOption.toPickupOptionLocal())))
                }
            }
        }

        val mappedOptions = DeliveryOptionsLocal(
            parcelMdoCategories = categories,
            preselectedDeliveryOptionId = response.preselectedDeliveryOptionId,
        )
        _deliveryOptions.value = mappedOptions

        // Uses the preselected id, otherwise the id of the only option; with two options and no
        // preselection it is null, and selectDeliveryOption then clears the pickup point.
        val selectionId: ParcelDeliveryOptionId? =
            response.preselectedDeliveryOptionId?.let { ParcelDeliveryOptionId(it) }
                ?: response.deliveryOptions
                    ?.singleOrNull()
                    ?.deliveryOptionId
                    ?.let { ParcelDeliveryOptionId(it) }

        // The option already selected on the server is not sent again.
        if (selectionId != null && selectionId == lastSelectedOptionId) return

        // The method is preselectedMethod if set, otherwise that of a sole option, which is also
        // stored in selectedMethod, otherwise null.
        selectDeliveryOption(
            id = selectionId,
            shippingMethod =
            if (preselectedMethod != null) {
                preselectedMethod
            } else if (response.deliveryOptions?.count() == 1) {
                selectedMethod =
                    response.deliveryOptions
                        ?.first()
                        ?.deliveryMethod

                response.deliveryOptions
                    ?.first()
                    ?.deliveryMethod
            } else {
                null
            },
        )
    }


    /**
     * An absent flag counts as a single item.
     */
    private fun isMultiItem(): Boolean = state["IS_MULTI_ITEM"] ?: false

    fun getItem(): BasicItem? = state["ITEM"]

    fun isCompactMdoEnabled(): Boolean {
        val variant = experimentManager.getVariant(Experiment.APPTRK_MNU_COMPACT_MDO)
        // Any other variant, or none, means the non-compact layout.
        return variant != null && variant == MdoVariant.MDO_COMPACT.value
    }

    fun shouldShowDeliveryOptions(): Boolean {
        // The options are shown only when the user setting is on and the checkout is either a
        // manufacturer item or a basket.
        if (userRepository.getSettings().showDeliveryOptions) {
            if (getItem()?.itemType == ItemType.MANUFACTURER || isMultiItem()) {
                return true
            }
        }
        return false
    }

    /**
     * The non-null assertion on the id relies on the grouping loop skipping options with a null or
     * empty id. A "Z" is appended to the expected time before formatting and removed from the
     * cut-off time; distance, address and opening hours are kept only for pickup points.
     */
    private fun DeliveryOption.toPickupOptionLocal(): PickupOptionLocal {
        return PickupOptionLocal(
            deliveryOptionId = ParcelDeliveryOptionId(deliveryOptionId!!.toString()),
            title = title,
            carrierIcon = carrierIcon,
            price = price,
            expectedDeliveryTimeFormatted = expectedDeliveryTime?.let { DateFormatter.formatTime(it + "Z") },
            cutOffTimeSuffixRemoved = cutOffTime?.removeSuffix("Z"),
            distanceFormatted =
                if (deliveryMethod == DeliveryOptionMethod.PICKUP_POINT) {
                    distance?.let { formatDistance(it.toDouble()) }
                } else {
                    null
                },
            deliveryAddress = if (deliveryMethod == DeliveryOptionMethod.PICKUP_POINT) address else null,
            openingHourPeriod = if (deliveryMethod == DeliveryOptionMethod.PICKUP_POINT) openingHourPeriod else null,
        )
    }

    val countryCode2: String
        get() =
            if (getItem() != null) {
                // With an item the store's pickup country is used, falling back to the user's
                // country, which is also used without an item.
                getItem()?.getOrCreateStoreInformation()?.storeLocation?.address?.pickupCountry?.isoCode
                    ?: userRepository.getUser().getCountryCode()
            } else {
                userRepository.getUser().getCountryCode()
            }

    // The delivery address form (XmlCheckoutAddressFragment): the user's saved addresses and the country's field
    // requirements, the address sent to the backend and its answer (violations, or the saved address's id).
    val savedAddressState = MutableStateFlow<GetAddressesResponse?>(null)
    /**
     * The same flow is exposed read-only as updateAddressState.
     */
    val updateAddressResultLiveData = MutableStateFlow<UpdateAddressResponse?>(null)
    val updateAddressState: StateFlow<UpdateAddressResponse?> get() = updateAddressResultLiveData
    /**
     * These aliases return the mutable _isLoading, so writes through them change the loading state
     * that the fetches use.
     */
    val isGenericLoading get() = _isLoading
    val loadingState: StateFlow<Boolean> get() = isGenericLoading
    val errorState = MutableStateFlow<OneShotValue?>(null)
    val createOrderState = MutableStateFlow<CreateOrderResponse.CreateOrderState?>(null)
    val hasDeliveryAddressesLiveData = MutableLiveData<Boolean>()
    val createOrderRepository: PaymentRepository get() = paymentRepository
    val trackingState: EventTrackingManager get() = eventTrackingManager
    val userAddressFlow: UserAddress? get() = _userAddress.value

    fun loadAddresses() {
        viewModelScope.launch {
            // Addresses are requested for countryCode2 and the stored item's id; a failure is
            // wrapped in a OneShotValue on errorState.
            paymentRepository.getAddresses(countryCode2, getItem()?.information?.itemId)
                .onSuccess { savedAddressState.value = it }
                .onFailure { errorState.value = OneShotValue(it) }
        }
    }

    fun updateAddress(address: UserAddress) {
        // The address is stored before the job starts so that onSaveAddressSubmittedCheckout can
        // reuse it.
        lastUserAddress = address
        viewModelScope.launch { UpdateAddressJob(this@DeliveryOptionsViewModel, address, false)() }
    }

    fun deleteAddress(userAddressId: String?) {
        // Addresses are reloaded only after a successful delete.
        viewModelScope.launch { paymentRepository.deleteAddress(userAddressId).onSuccess { loadAddresses() } }
    }

    fun saveAddress(address: UserAddress) {
        // Only the local state changes; the next options refresh sends this address's id.
        _userAddress.value = address
    }

    /** The user keeps an address that the backend doubted: it stands under the id the backend gave it. */
    fun onSaveAddressSubmittedCheckout(addressId: String?) {
        // Nothing happens if updateAddress was never called.
        lastUserAddress?.let { saveAddress(it.copy(userAddressId = addressId)) }
    }

    fun resetCheckout(keepSelection: Boolean) {
        // ResetCheckoutJob is passed as the coroutine block itself.
        viewModelScope.launch(block = ResetCheckoutJob(this, keepSelection))
    }

    fun onFormClosed() {
        pendingAction = null
    }

    // The delivery options' steps (ResetCheckoutJob, DeliveryInfoJob, ParcelOptionJob, FlagToggleCoroutine): the option
    // picked and its id, the parcel's pick-up at the depot or at a parcel shop, whether the delivery information came
    // and the options are expanded, whether the order is being sent.
    var selectedDeliveryOption: PickupOptionLocal?
        get() = _pickupPoint.value
        set(value) { _pickupPoint.value = value }
    var selectedDeliveryOptionId: ParcelDeliveryOptionId? = null
    val pickupAtDepotParcelIdUiState = MutableStateFlow<ParcelDeliveryOptionId?>(null)
    val parcelOptionParcelIdUiState = MutableStateFlow<ParcelDeliveryOptionId?>(null)
    val isDeliveryOptionsExpanded = MutableStateFlow(false)
    var isDeliveryInfoLoaded = false
    val deliveryAddress get() = _userAddress
    val isSubmittingLD = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> get() = isSubmittingLD
    val isLoadingLD get() = _isLoading
    val countryCodeState get() = _countryCode
    val selectedItemLD get() = _selectedItem
    val selectedOptionState get() = _pickupPoint

    /** A basket's options are a parcel's (api's basket delivery options); an item's are its own. */
    fun isParcelDelivery(): Boolean = isMultiItem()
    fun isDeliveryInformationVisible(): Boolean = shouldShowDeliveryOptions()
    /**
     * Unlike refreshDeliveryOptions, these call the fetches directly, without setting loading or
     * clearing the selected snapshot.
     */
    suspend fun loadParcelOptions() = fetchBasketDeliveryOptions()
    suspend fun loadDeliveryOptions() = fetchDeliveryOptions()

    /** The checkout sheet's steps (PaymentMethodsCoroutine): loading ends; the basket is the user's (BasketManager's key). */
    fun setLoading(isLoading: Boolean) {
        // A later fetch can overwrite this value, since it writes the same flow.
        _isLoading.value = isLoading
    }
    fun basketId(): String = userRepository.getUserId().toString()
}
