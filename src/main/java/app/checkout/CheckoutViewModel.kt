package app.checkout

import analytics.screens.TrackingKey
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket.model.Basket
import app.discover.UserRepository
import app.item.ui.getItemTypeName
import app.item.ui.getOrCreateStoreInformation
import com.app.tgtg.model.remote.user.response.GetAddressesResponse
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.ItemError
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import payment.PaymentRepository
import tracking.EventTrackingManager
import util.once.OneShotValue
import tracking.TrackingEvent

/** The checkout's steps read an item's checkout under this name too. */
typealias ItemViewModel = CheckoutViewModel

/**
 * The checkout of an item (the sheet's ITEM argument, in the saved state): the quantity, held between one and what the
 * backend says can be had; the price that the backend gives for it (ItemPriceLoader), with the user's voucher or
 * without; the payment methods that it offers (PaymentMethodsFetchLambda) and the one the user picks
 * (selectPaymentMethod); then the order reserved at the backend (ItemOrderSubmitter), which the sheet hands on to the
 * payment, and given up again when the payment is refused ([abortOrder]). A basket's checkout (BASKET_CHECKOUT_DATA) is
 * priced by CheckoutFlowLambda, offered its payment methods by PaymentMethodsFetchLambda kind 0 and reserved by
 * OrderSubmitter.
 */
class CheckoutViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: PaymentRepository,
    val eventTrackingManager: EventTrackingManager,
    val settingsRepository: UserRepository,
    val dataStore: androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>,
) : ViewModel() {

    /** A value that the sheet reads as it stands ([state]) and that the checkout's steps emit. */
    class StateHolder<T>(initial: T) {
        val state = MutableStateFlow(initial)

        suspend fun emit(value: T) = state.emit(value)
    }

    /** The quantity chosen. */
    class QuantitySelection {
        val quantity = MutableStateFlow(1)
    }

    val item: BasicItem? get() = savedStateHandle["ITEM"]
    val basket: Basket? get() = savedStateHandle["BASKET_CHECKOUT_DATA"]

    @JvmName("itemOrNull")
    fun getItem(): BasicItem? = item
    fun currentItem(): BasicItem? = item
    fun currentBasket(): Basket? = basket

    val loadingState = MutableStateFlow(false)
    val isLoading get() = loadingState
    val createOrderState = StateHolder<CreateOrderResponse.CreateOrderState?>(null)
    val orderState get() = createOrderState.state
    val errorEvent = MutableLiveData<Pair<Throwable, Boolean>>()
    var itemLevelErrors: List<ItemError>? = null

    val quantitySelection = QuantitySelection()
    val quantity: Int get() = quantitySelection.quantity.value
    val quantityStep = 1
    var maxQuantity = 1
        set(value) {
            field = value
            maxQuantityState.value = value
        }
    val maxQuantityState = MutableStateFlow(1)

    /** The backend's prices for the quantities asked, with the voucher and without. */
    var priceSpecification: ExtendedPriceSpecification? = null
    val itemPriceSpecifications get() = priceSpecification
    var basketPriceSpecifications: ExtendedPriceSpecification? = null

    /** A basket's prices (CheckoutFlowLambda): the user's address that a US basket's tax is reckoned from, whether they are an estimate. */
    var taxRegion: String? = null
    val isPriceEstimate = MutableStateFlow(false)
    val selectedParcelDeliveryOption = MutableLiveData<ParcelDeliveryOptionId?>()

    /** The price of the quantity chosen, as the summary shows it. */
    val priceSummary = MutableStateFlow<PriceSpecification?>(null)
    val totalVoucherFlow = MutableStateFlow<Price?>(null)
    val voucherAmountAvailable get() = totalVoucherFlow
    val useVoucher = MutableStateFlow(true)
    val deliveryOptionId = MutableStateFlow<ParcelDeliveryOptionId?>(null)
    val basketItems = MutableStateFlow<List<Any>>(emptyList())

    val paymentMethodsState = MutableStateFlow<PaymentMethodsState?>(null)
    val paymentMethods = MutableStateFlow<List<PaymentMethods>>(emptyList())
    val selectedPayment = StateHolder<PaymentMethods?>(null)
    val paymentSelection get() = selectedPayment
    val selectedPaymentMethod get() = selectedPayment.state

    /** Whether the order may go ahead, as the sheet's switch says (null: not asked). */
    var isOrderEnabled: Boolean? = null

    /** Whether a payment method is chosen, so that the order may be reserved. */
    var isReady = false
    var isSaving = false

    /** What the payment goes back to the app with, and what the backend knows this checkout by. */
    val checkoutReference: String? get() = savedStateHandle["RETURN_URL"]

    init {
        if (item != null) {
            viewModelScope.launch { ItemPriceLoader(this@CheckoutViewModel, null).load() }
            viewModelScope.launch(block = PaymentMethodsFetchLambda(this, 1))
        }
        if (basket != null) {
            viewModelScope.launch(block = CheckoutFlowLambda(this, null))
            viewModelScope.launch(block = PaymentMethodsFetchLambda(this, 0))
        }
    }

    val paymentRepository get() = repository

    fun basicItem(): BasicItem? = item
    fun basketData(): Basket? = basket
    fun isBasketCheckout(): Boolean = basket != null
    fun itemTypeName(): String? = getItemTypeName(item)

    /** The checkout's prices, once the backend gave them. */
    val itemCheckout get() = priceSpecification
    val basketCheckout get() = basketPriceSpecifications
    val hasDefaultPaymentMethod: Boolean get() = paymentMethods.value.any { it.isPreferred }

    /** Whether the delivery address came filled in (none is asked for here: unknown). */
    val isAddressPrefilled: Boolean? = null

    /** The methods offered stay as they are while the order is being reserved. */
    val isAvailabilityLocked: Boolean get() = isSaving

    /** The device can or can't pay with [method] (checked against [methods]): one that it can't is no longer offered. */
    fun updateAvailability(isAvailable: Boolean, method: PaymentMethods, methods: List<*>) {
        paymentMethods.value = methods.filterIsInstance<PaymentMethods>().filter { isAvailable || it != method }
    }

    /** An order fetched again (OrderFetchCoroutine): while it loads, what it is (taken once), or its error. */
    val isLoadingLD = MutableStateFlow(false)
    val itemLD = MutableLiveData<OneShotValue>()
    val errorState = MutableStateFlow<CreateOrderResponse.CreateOrderState?>(null)

    fun trackEvent(event: TrackingEvent, properties: Map<TrackingKey, *>?) = eventTrackingManager.track(event, properties)
    fun logEvent(event: TrackingEvent, properties: Map<TrackingKey, *>?) = trackEvent(event, properties)

    /** Shows the price of the quantity chosen, from the backend's prices with the voucher or without it. */
    fun updateState() {
        val prices = priceSpecification ?: return
        val list = if (useVoucher.value) prices.priceSpecifications else prices.priceSpecificationsNoVoucher
        priceSummary.value = list.orEmpty().firstOrNull { it.quantity == quantity }
    }

    /** Shows a basket's total: its lines' quantities and prices added up, with the voucher or without it. */
    fun updatePriceSummary() {
        val prices = basketPriceSpecifications
        val lines = (if (useVoucher.value) prices?.priceSpecifications else prices?.priceSpecificationsNoVoucher ?: prices?.priceSpecifications).orEmpty()
        val totals = lines.mapNotNull { it.total }
        priceSummary.value = PriceSpecification(lines.sumOf { it.quantity },
            totals.firstOrNull()?.let { Price(it.currency, it.decimals, totals.sumOf(Price::minorUnits)) })
    }

    /** Takes the quantity one up or down and asks the backend for its price. */
    fun changeQuantity(by: Int) {
        quantitySelection.quantity.value = (quantity + by).coerceAtMost(maxQuantity).coerceAtLeast(1)
        viewModelScope.launch { ItemPriceLoader(this@CheckoutViewModel, deliveryOptionId.value?.value).load() }
    }

    fun toggleVoucher(use: Boolean) {
        useVoucher.value = use
        if (basket != null) updatePriceSummary() else updateState()
    }

    /** What giving up the reservation came to. */
    val abortState = MutableStateFlow<AbortState?>(null)

    /** Gives up the reserved order (ORDER_ID), whose payment was refused. */
    fun abortOrder() {
        val orderId = savedStateHandle.get<OrderId>("ORDER_ID") ?: return
        viewModelScope.launch {
            repository.abortOrder(orderId.value).onSuccess { abortState.value = it.state }
                .onFailure { createOrderState.emit(CreateOrderResponse.CreateOrderState.API_ERROR) }
        }
    }

    /** The order is being reserved (ItemOrderSubmitter). */
    fun submitOrder() {
        isSaving = true
    }

    /** The delivery addresses (AddressLoadCoroutine): of the item's store's country, or else of the user's. */
    fun getCountryCode2(): String =
        item?.let { getOrCreateStoreInformation(it)?.storeLocation?.address?.pickupCountry?.isoCode }
            ?: settingsRepository.getUser().getCountryCode()
    val pickupPointState = MutableStateFlow<GetAddressesResponse?>(null)

    /** The checkout sheet's steps (PaymentMethodsCoroutine): loading ends; a basket's refusal names its items. */
    fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }
    fun isBasketEligible(): Boolean = isBasketCheckout()
    val itemErrors get() = itemLevelErrors

    /** The checkout's page, stage and step, and what ViewModelSetupCoroutine resets: the error, the card's details. */
    val pageIndex = MutableStateFlow(1)
    val errorMessage = MutableStateFlow<String?>(null)
    val isSubmitting = MutableStateFlow(false)
    val isProcessing = MutableStateFlow(false)
    val isLoaded = MutableStateFlow(false)
    val cardDetails = MutableStateFlow<PaymentMethods?>(null)
    var stage = 1
    var step = 5
    var pendingError: String? = null

    /** The flag that the checkout keeps in the app's data store (ViewModelSetupCoroutine.readStoredFlag). */
    val someKey = androidx.datastore.preferences.core.booleanPreferencesKey("someKey")
}
