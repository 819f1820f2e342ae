package payment

import app.coroutines.DispatcherProvider
import app.database.orders.ImpressionDao
import app.database.orders.ResumePaymentDao
import app.discover.EventRepository
import app.network.ApiService
import app.basket.model.Basket
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.request.SelectDeliveryOptionRequest
import com.app.tgtg.model.remote.manufacturer.response.SelectDeliveryOptionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationContext
import com.app.tgtg.model.remote.manufacturer.request.BasketPaymentMethodsRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.manufacturer.request.CreateMultipleItemsOrderRequestV8
import com.app.tgtg.model.remote.manufacturer.request.BasketBriefItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import retrofit2.HttpException
import api.ApiException
import com.app.tgtg.model.remote.manufacturer.request.BasketPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.manufacturer.request.BasketDeliveryOptionsRequest
import com.app.tgtg.model.remote.manufacturer.request.DeliveryOptionsRequest
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsResponse
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.GetAddressesRequest
import com.app.tgtg.model.remote.user.requests.UpdateAddressRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UpdateAddressResponse
import com.app.tgtg.model.remote.user.requests.GetDeliveryInfoRequest
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.user.response.GetAddressesResponse
import com.app.tgtg.model.remote.user.response.GetDeliveryInfoResponse

/**
 * The checkout's repository over the backend's API: the item's prices, payment methods and reservation (and its abort), saved
 * payment methods, delivery information, options and addresses. One is built for each view model that asks for it (app.di.ActivityModule.paymentRepository), with
 * the stores that a checkout keeps (the impressions, a payment to resume).
 */
class PaymentRepository(
    private val impressionDao: ImpressionDao,
    val resumePaymentDao: ResumePaymentDao,
    private val apiService: ApiService,
    private val eventRepository: EventRepository,
    private val dispatcherProvider: DispatcherProvider,
) {
    suspend fun getSavedPaymentMethods(): Result<SavedPaymentMethodsResponse> = apiService.getSavedPaymentMethods()

    suspend fun getDeliveryInfo(itemId: String): Result<GetDeliveryInfoResponse> =
        apiService.getDeliveryInfo(GetDeliveryInfoRequest(itemId))
    suspend fun getDeliveryInformation(itemId: ItemId): Result<GetDeliveryInfoResponse> = getDeliveryInfo(itemId.value)

    suspend fun getAddresses(countryCode: String?, itemId: ItemId?): Result<GetAddressesResponse> =
        apiService.getAddresses(GetAddressesRequest(countryCode, itemId))

    suspend fun updateAddress(address: UserAddress?, isDefaultAddress: Boolean, itemId: ItemId?): Result<UpdateAddressResponse> =
        apiService.updateAddress(UpdateAddressRequest(address!!, isDefaultAddress, itemId))

    suspend fun deleteAddress(userAddressId: String?) = apiService.deleteAddress(userAddressId)

    suspend fun getDeliveryOptions(request: DeliveryOptionsRequest): Result<DeliveryOptionsResponse> =
        apiService.getDeliveryOptions(request)

    suspend fun getBasketDeliveryOptions(request: BasketDeliveryOptionsRequest): Result<DeliveryOptionsResponse> =
        apiService.getBasketDeliveryOptions(request)

    /** Picks the checkout's delivery option on the backend; the answer holds the item as it now stands. */
    suspend fun selectDeliveryOption(id: ParcelDeliveryOptionId): Result<SelectDeliveryOptionResponse> =
        apiService.selectDeliveryOption(SelectDeliveryOptionRequest(id.value))

    /** The basket being checked out, as the backend has it. */
    fun observeBasketPreview(): Flow<Result<Basket>> = flow { emit(apiService.getBasketPreview()) }
    /**
     * The checkout's prices of [itemId] for up to [itemCount] bags, in steps of [quantityStep], with the delivery option
     * chosen: a [SuccessResult]; a [FailureResult] when the backend refuses (the item can't be had), a [NoOpResult]
     * when no answer came.
     */
    suspend fun fetchPriceSpecification(
        itemId: ItemId, itemCount: Int, quantityStep: Int, deliveryOptionId: String?, context: ExtendedPriceSpecificationContext,
    ): PriceResult = apiService.getExtendedPriceSpecifications(
        itemId.value, ExtendedPriceSpecificationsRequest(itemCount, quantityStep, deliveryOptionId, context),
    ).fold({ SuccessResult(it) }, { if (it is HttpException) FailureResult(it) else NoOpResult })

    /**
     * The prices of a basket's [items] in [countryCode], its tax reckoned from the user's address [userAddressId]:
     * [PriceSuccess], or [PriceLoaded] for a US basket with no address; the backend's SOLD_OUT, TAX_SERVICE_DOWN and
     * MISSING_TAX_DATA as their failures, another refusal a [FailureResult], no answer a [NoOpResult].
     */
    suspend fun getBasketPrice(countryCode: String?, items: List<BasketBriefItem>, userAddressId: String?): PriceResult =
        apiService.getBasketPriceSpecifications(BasketPriceSpecificationsRequest(countryCode.orEmpty(), items, userAddressId)).fold({
            val specifications = ExtendedPriceSpecification(
                priceSpecifications = it.priceSpecifications, totalVoucherAmountAvailable = it.totalVoucherAmountAvailable,
            )
            if (countryCode == "US" && userAddressId == null) PriceLoaded(specifications) else PriceSuccess(specifications)
        }, {
            when ((it as? ApiException)?.errorCode) {
                "SOLD_OUT" -> SoldOutFailure
                "TAX_SERVICE_DOWN" -> TaxServiceDownFailure
                "MISSING_TAX_DATA" -> MissingTaxDataFailure
                else -> if (it is HttpException) FailureResult(it) else NoOpResult
            }
        })

    /** The ways to pay for [itemId] among those that the app supports. */
    suspend fun getItemPaymentMethods(itemId: ItemId, request: PaymentMethodsRequest): Result<PaymentMethodsResponse> =
        apiService.getItemPaymentMethods(itemId.value, request)

    suspend fun getBasketPaymentMethods(request: BasketPaymentMethodsRequest): Result<PaymentMethodsResponse> =
        apiService.getBasketPaymentMethods(request)

    /** Reserves [quantity] of [itemId] at the backend, for the checkout [checkoutReference]. */
    suspend fun createItemOrder(
        itemId: ItemId, quantity: Int, checkoutReference: String?, parcelDeliveryOptionId: String?,
    ): Result<CreateOrderResponse> =
        apiService.createOrder(itemId.value, CreateOrderRequestV8(quantity, parcelDeliveryOptionId, checkoutReference))

    /** Reserves the basket's [items] at the backend as one order, for the checkout [checkoutReference]. */
    suspend fun createOrder(
        items: List<BasketBriefItem>, checkoutReference: String?, parcelDeliveryOptionId: String?, basketNote: String?,
    ): Result<CreateOrderResponse> =
        apiService.createMultipleItemsOrder(CreateMultipleItemsOrderRequestV8(items, checkoutReference, parcelDeliveryOptionId, basketNote))

    /** The order [orderId] as the backend has it now. */
    suspend fun fetchOrder(orderId: String): Result<Order> = apiService.getOrder(orderId).map { it.order }

    /** Gives up [orderId], reserved and not paid. */
    suspend fun abortOrder(orderId: String): Result<AbortOrderResponse> = apiService.abortOrder(orderId, CancelOrderRequest())

    /** The payment of [orderId] (its first, when the backend made several). */
    suspend fun fetchPaymentStatus(orderId: String): Result<Payments> =
        apiService.getPaymentForOrder(orderId).mapCatching { it.payments.first() }
}
