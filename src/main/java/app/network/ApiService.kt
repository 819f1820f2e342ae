/*
 * Declares the app's HTTP API as a Retrofit interface: Retrofit generates the implementation,
 * turns each annotated suspend function into one request against the configured base URL,
 * serializes any @Body argument with the configured converter and deserializes the response into
 * the declared type. Callers build the request model, call the method from a coroutine and unwrap
 * the Result, or catch HttpException for the few calls without a return type. The interface holds
 * no state; per-call values such as ids, the timezone offset and the hour format are passed in as
 * arguments on every call. All endpoints but getEnvironmentList use POST, including the read-only
 * ones, so a missing body simply means an empty POST.
 */
package app.network

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.MyStoreSignupUrlResponse
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.favorites.request.FavoritesRequest
import com.app.tgtg.model.remote.favorites.response.FavoriteStatusResponse
import com.app.tgtg.model.remote.favorites.response.FavoritesResponse
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.invitation.requests.FulfillmentRequest
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.ExtendedPriceSpecificationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.AlternateRecommendedItemResponse
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.BasketDeliveryOptionsRequest
import com.app.tgtg.model.remote.manufacturer.request.SelectDeliveryOptionRequest
import com.app.tgtg.model.remote.manufacturer.response.SelectDeliveryOptionResponse
import app.basket.model.Basket
import com.app.tgtg.model.remote.manufacturer.request.BasketPaymentMethodsRequest
import com.app.tgtg.model.remote.manufacturer.request.BasketPriceSpecificationsRequest
import com.app.tgtg.model.remote.manufacturer.request.BasketRequest
import com.app.tgtg.model.remote.manufacturer.request.CreateMultipleItemsOrderRequestV8
import com.app.tgtg.model.remote.manufacturer.request.DeliveryOptionsRequest
import com.app.tgtg.model.remote.manufacturer.request.GetBasketRecommendedItemRequest
import com.app.tgtg.model.remote.manufacturer.request.GetRecommendedManufacturerItemRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.BasketPriceSpecificationsResponse
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsResponse
import com.app.tgtg.model.remote.manufacturer.response.GetRecommendedManufacturerItemResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.request.MapClustersRequest
import com.app.tgtg.model.remote.mapService.response.MapClustersResponse
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.OrderListResult
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.order.RedeemResponse
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateMultiPaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequestV8
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.OrderRatingRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.AbortOrderResponse
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.SavedPaymentMethodsResponse
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.profile.request.ProfileDismissCardNotificationRequest
import com.app.tgtg.model.remote.profile.request.ProfileStateTransitionRequest
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.token.PushToken
import com.app.tgtg.model.remote.user.requests.AcknowledgeAlwaysOnC2CNotificationRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.CharitySupportMessageRequest
import com.app.tgtg.model.remote.user.requests.DeviceIdRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.GetAddressesRequest
import com.app.tgtg.model.remote.user.requests.GetDeliveryInfoRequest
import com.app.tgtg.model.remote.user.requests.GetValidUserAddressRequest
import com.app.tgtg.model.remote.user.requests.LinkC2CReferralCodeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.OnboardingSurveyRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.SearchAddressRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UpdateAddressRequest
import com.app.tgtg.model.remote.user.response.C2CReferralResponse
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.GetAddressesResponse
import com.app.tgtg.model.remote.user.response.GetDeliveryInfoResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import com.app.tgtg.model.remote.user.response.SearchAddressResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UpdateAddressResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherDetailsResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

import app.favorites.FavoriteReminderSettings
import app.favorites.FavoriteScheduledReminderRequest

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import app.cache2.UserPointOfInterestRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Interface defining all API endpoints
 */
interface ApiService {
    /**
     * Every call here is a suspend function. Those returning Result<T> (ResultCallAdapterFactory)
     * never throw: a non-2xx status, or a 2xx answer without the body the call expects, is a
     * failure holding an HttpException, and network and conversion errors are failures too. Those
     * with no declared return type, like this one, discard the body and throw HttpException on a
     * non-2xx status.
     */
    @POST("api/auth/v5/logout")
    suspend fun logout()

    /**
     * Adds the literal header withoutAuthorization: true; Retrofit sends it like any other header,
     * and any meaning it has comes from the OkHttp client's interceptors. With encoded = true the
     * locale is placed in the path as given, without percent-encoding, so a slash inside it would
     * add an extra path segment.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v2/{locale}/myStoreOnboardingUrl")
    suspend fun getMyStoreOnboardingUrl(@Path(value = "locale", encoded = true) locale: String): Result<MyStoreSignupUrlResponse>

    @POST("api/user/v2/dismissProfilePageNotification")
    suspend fun dismissProfilePageCard(): Result<ResponseBody>

    /**
     * An empty POST used as a read; the settings come back only through the Result, so a failed
     * call leaves the caller with no settings object at all.
     */
    @POST("api/app/v1/user_settings")
    suspend fun getUserSettings(): Result<UserSettings>

    /**
     * One of exactly three calls here carrying the withoutAuthorization header, together with
     * getMyStoreOnboardingUrl and sendAnonymousEvents.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/app/v1/app_settings")
    suspend fun getAppSettings(): Result<AppSettings>

    @POST("api/user/v2/resendWelcomeEmail")
    suspend fun resendWelcomeEmail(): Result<ResponseBody>

    /**
     * Unlike the other auth/v5 sign-up and login calls, which all return LoginResponse, this one
     * yields an EmailSignupResponse, so its result cannot be handled by the same login path.
     */
    @POST("api/auth/v5/signUpByEmail")
    suspend fun signUpByEmail(@Body data: SignUpByEmailRequest): Result<EmailSignupResponse>

    /**
     * Returns the Invitation as the server holds it after the change, which the same invitation id
     * can later fetch again through getInvitation.
     */
    @POST("api/invitation/v1/{invitationId}/disable")
    suspend fun disableInvitation(
        @Path(value = "invitationId", encoded = true) invitationId: String,
    ): Result<Invitation>

    /**
     * One of three auth/v5 "authByRequest" calls, alongside authByRequestPin and
     * authByRequestPollingId; each sends its own request type and each returns a LoginResponse.
     */
    @POST("api/auth/v5/authByRequestToken")
    suspend fun authByRequestToken(@Body data: AuthByRequestTokenRequest): Result<LoginResponse>

    /**
     * The payment id goes into the path unescaped because encoded = true, the same rule as
     * getPayment and submitAdditionalAuthorization under the same payment/v4 prefix.
     */
    @POST("api/payment/v4/{paymentId}/biometrics")
    suspend fun getPaymentBiometrics(
        @Path(value = "paymentId", encoded = true) paymentId: String,
    ): Result<BiometricsResponse>

    @POST("api/user/v2/dismissProfilePageNewVoucherTooltip")
    suspend fun dismissVoucherTooltip(): Result<ResponseBody>

    /**
     * The whole UpdateAddressRequest is the body; deleting an address instead goes through
     * deleteAddress, which takes only the id in the path.
     */
    @POST("api/user/v2/updateAddress")
    suspend fun updateAddress(@Body updateAddressRequest: UpdateAddressRequest): Result<UpdateAddressResponse>

    /**
     * The id is declared nullable, but Retrofit refuses a null path value with an
     * IllegalArgumentException while building the request, so a non-null id is needed for any
     * request to be sent.
     */
    @POST("api/user/favorite/v1/{itemId}/status")
    suspend fun getFavoriteStatus(@Path(value = "itemId", encoded = true) itemId: String?): Result<FavoriteStatusResponse>

    /**
     * Having no return type, this call reports a non-2xx status by throwing rather than through a
     * Result, so its call site has to catch the exception, unlike the neighbouring favorite calls.
     */
    @POST("api/user/favorite/v1/{itemId}/unsubscribeNotification")
    suspend fun unsubscribeNotification(@Path(value = "itemId", encoded = true) itemId: String?)

    /**
     * The parameter name has no effect on the request; Retrofit serializes the
     * SignUpByThirdPartyRequest object as the body whatever it is called.
     */
    @POST("api/auth/v5/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body date: SignUpByThirdPartyRequest): Result<LoginResponse>

    @POST("api/auth/v5/loginByThirdParty")
    suspend fun loginByThirdParty(@Body data: LoginByThirdPartyRequest): Result<LoginResponse>

    /**
     * Exchanges a token carried inside DirectWebToAppLoginRequest for the same LoginResponse that
     * the email and third-party logins produce.
     */
    @POST("api/auth/v5/loginByDirectWebToAppLoginToken")
    suspend fun loginByDirectWebToApp(@Body data: DirectWebToAppLoginRequest): Result<LoginResponse>

    /**
     * Sends both the item id in the path and the SetFavoriteRequest body; the reply is taken as a
     * raw body, so only success or failure is read from it.
     */
    @POST("api/user/favorite/v1/{itemId}/update")
    suspend fun updateFavorite(@Path(value = "itemId", encoded = true) itemId: String?, @Body data: SetFavoriteRequest): Result<ResponseBody>

    /**
     * The coordinates travel as the request body rather than as query parameters, since every
     * lookup here is a POST.
     */
    @POST("api/location/v1/lookup")
    suspend fun lookUpLocation(@Body location: GeoLocation): Result<ReverseLookupResponse>

    /**
     * Sends a full UserData and gets a UserData back, so the returned object is the one to keep,
     * not the one that was sent.
     */
    @POST("api/user/v2/update")
    suspend fun updateUser(@Body data: UserData): Result<UserData>

    /**
     * Both the order id in the path and the body are required; the answer is read only for
     * success.
     */
    @POST("api/order/v8/{orderId}/wouldBuyAgain")
    suspend fun submitWouldBuyAgain(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body wouldBuyAgainRequest: WouldBuyAgainRequest,
    ): Result<ResponseBody>

    /**
     * Creates the basket from a BasketRequest; getBasketPriceSpecifications,
     * getBasketPaymentMethods and getBasketDeliveryOptions each take their own basket request
     * type.
     */
    @POST("api/manufactureritem/basket/v1")
    suspend fun createBasket(@Body data: BasketRequest): Result<BasketResponse>

    /**
     * Answers with the same FavoriteReminderSettings type that createScheduledNotification
     * returns, so both results can be handled the same way.
     */
    @POST("api/user/favorite/v1/{itemId}/getNotificationSettings")
    suspend fun getFavoriteNotificationSettings(@Path(value = "itemId", encoded = true) itemId: String?): Result<FavoriteReminderSettings>

    @POST("api/voucher/v4/add")
    suspend fun addVoucher(
        @Body request: AddVoucherRequest,
    ): Result<AddNewVoucherResponse>

    /**
     * Retrofit keeps the trailing slash, so the server receives "api/manufactureritem/v2/"
     * exactly; the recommendation variant below extends this path.
     */
    @POST("api/manufactureritem/v2/")
    suspend fun listManufacturerItems(@Body data: ManufacturerItemsV2Request): Result<ManufacturerItemsV2Response>

    /**
     * Returns Payments, while getPaymentForOrder looks a payment up by order id and returns
     * PaymentResponse instead.
     */
    @POST("api/payment/v4/{paymentId}")
    suspend fun getPayment(@Path(value = "paymentId", encoded = true) paymentId: String): Result<Payments>

    /**
     * The FulfillmentRequest body travels with the invitation id; the result is the updated
     * Invitation, the same type the other invitation calls return.
     */
    @POST("api/invitation/v1/{invitationId}/fulfill")
    suspend fun fulfillInvitation(
        @Path(value = "invitationId", encoded = true) invitationId: String,
        @Body fulfillReq: FulfillmentRequest,
    ): Result<Invitation>

    /**
     * Shares DeliveryOptionsResponse with getDeliveryOptions, so either request can feed the same
     * handling of delivery choices.
     */
    @POST("api/order/v8/getBasketDeliveryOptions")
    suspend fun getBasketDeliveryOptions(
        @Body data: BasketDeliveryOptionsRequest,
    ): Result<DeliveryOptionsResponse>

    /** The checkout's pick among the delivery options (a path of our choosing: the calls of the tree name none). */
    @POST("api/order/v8/selectDeliveryOption")
    suspend fun selectDeliveryOption(@Body data: SelectDeliveryOptionRequest): Result<SelectDeliveryOptionResponse>

    /** The basket being checked out (a path of our choosing: the calls of the tree name none). */
    @POST("api/manufactureritem/basket/v1/preview")
    suspend fun getBasketPreview(): Result<Basket>

    @GET("https://meta.vendor.example/env/v1/list.json")
    suspend fun getEnvironmentList(): Result<EnvironmentListResult>

    /**
     * Takes no arguments; any state it needs comes from headers that the OkHttp client adds, not
     * from this declaration.
     */
    @POST("api/app/v1/onStartup")
    suspend fun getStartup(): Result<StartupResponse>

    /**
     * Each non-null Part in the list is added to the multipart body and null entries, or a null
     * list, are skipped; OkHttp's MultipartBody.Builder throws if no part at all remains, so at
     * least one picture has to be supplied.
     */
    @POST("api/support/v2/uploading/files")
    @Multipart
    suspend fun uploadSupportPictures(@Part imageFile: List<MultipartBody.Part?>?): Result<SupportPictureUploadResponse>

    /**
     * Uses the same response type as getBasketRecommendedItems, which differs in its path and
     * request type.
     */
    @POST("api/manufactureritem/v2/recommendation/")
    suspend fun getRecommendedManufacturerItems(
        @Body data: GetRecommendedManufacturerItemRequest,
    ): Result<GetRecommendedManufacturerItemResponse>

    /**
     * A text-style search for locations, whereas lookUpLocation resolves coordinates to a
     * location.
     */
    @POST("api/location/v1/search")
    suspend fun searchLocation(@Body locationRequest: LocationRequest): Result<SearchLocationResponse>

    /**
     * Sends a single OrderRatingItem; submitOrderRating posts an OrderRatingRequest to the
     * "rateOrder" path of the same order instead.
     */
    @POST("api/order/v8/{orderId}/rate")
    suspend fun rateOrderItem(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem,
    ): Result<ResponseBody>

    /**
     * The user id sits in the path and the ExportUserRequest in the body; deleteUser follows the
     * same shape under the same gdpr/v1 prefix.
     */
    @POST("api/gdpr/v1/{userId}/exportUserData")
    suspend fun exportUserData(@Path(value = "userId", encoded = true) userId: String, @Body data: ExportUserRequest): Result<ResponseBody>

    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path the
     * base URL carries, and since encoded is not set, characters in itemId such as spaces or
     * slashes are percent-encoded.
     */
    @POST("/api/charity/v1/{itemId}/passOn")
    suspend fun passOnCharityItem(@Path("itemId") itemId: String): Result<ResponseBody>

    /**
     * Takes the same CancelOrderRequest as cancelOrder but posts to "abort" and yields an
     * AbortOrderResponse rather than a CancelOrderResponse.
     */
    @POST("api/order/v8/{orderId}/abort")
    suspend fun abortOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest,
    ): Result<AbortOrderResponse>

    /**
     * Payment methods for a basket; getItemPaymentMethods answers with the same response type for
     * a single item.
     */
    @POST("api/paymentMethod/v2/basket")
    suspend fun getBasketPaymentMethods(@Body data: BasketPaymentMethodsRequest): Result<PaymentMethodsResponse>

    @POST("api/user/impact/v2/co2eSaved")
    suspend fun getCo2eSaved(): Result<Co2eSavedResponse>

    /**
     * The code sits in the LinkC2CReferralCodeRequest body; getC2CReferralDetails and
     * acknowledgeC2CNotification share this c2c-referral/v1 prefix.
     */
    @POST("api/user/c2c-referral/v1/link")
    suspend fun linkC2CReferralCode(@Body data: LinkC2CReferralCodeRequest): Result<ResponseBody>

    /**
     * The receipt id fills the path segment that other order/v8 calls use for the order id, and as
     * a nullable path value it is refused by Retrofit when null.
     */
    @POST("api/order/v8/{receiptId}/sendOrderConfirmedEmail")
    suspend fun sendOrderConfirmedEmail(
        @Path(value = "receiptId", encoded = true) receiptId: String?,
        @Body data: OrderConfirmedEmailRequest
    ): Result<ResponseBody>

    /**
     * The trailing slash is sent as written, matching the shape of the single-item recommendation
     * path.
     */
    @POST("api/manufactureritem/v2/basket/recommendation/")
    suspend fun getBasketRecommendedItems(@Body data: GetBasketRecommendedItemRequest): Result<GetRecommendedManufacturerItemResponse>

    /**
     * Returns an Invitation whether it was just created or re-enabled; the order id alone selects
     * it.
     */
    @POST("api/invitation/v1/order/{orderId}/createOrEnable")
    suspend fun createOrEnableInvitation(@Path(value = "orderId", encoded = true) orderId: String): Result<Invitation>

    /**
     * The voucher id is nullable, and a null is rejected by Retrofit before any request is made.
     */
    @POST("api/voucher/v4/{voucherId}/storeFilterList")
    suspend fun getVoucherStoreFilters(@Path(value = "voucherId", encoded = true) voucherId: String?): Result<VoucherFilterResponse>

    /**
     * Returns prices for a basket; getExtendedPriceSpecifications is the per-item counterpart with
     * its own request and response types.
     */
    @POST("api/manufactureritem/basket/v1/priceSpecifications")
    suspend fun getBasketPriceSpecifications(
        @Body request: BasketPriceSpecificationsRequest,
    ): Result<BasketPriceSpecificationsResponse>

    /**
     * Whatever the parameter is called, the whole GetAddressesRequest object becomes the body.
     */
    @POST("api/user/v2/getAddresses")
    suspend fun getAddresses(
        @Body countryId: GetAddressesRequest
    ): Result<GetAddressesResponse>

    @POST("api/user/v2/profileDetails")
    suspend fun getProfileDetails(): Result<ProfileScreenResponse>

    @POST("api/location/v1/search/address")
    suspend fun searchAddress(@Body searchAddressRequest: SearchAddressRequest): Result<SearchAddressResponse>

    /**
     * Business support takes a single request and is read only for success, unlike
     * submitConsumerSupport, which returns a response object.
     */
    @POST("api/support/v1/business/")
    suspend fun submitBusinessSupport(
        @Body request: BusinessSupportRequest,
    ): Result<ResponseBody>

    /**
     * The order path marks a collection as missed; for an invitation's order the separate
     * markInvitationNotCollected path is used.
     */
    @POST("api/order/v8/{orderId}/markNotCollected")
    suspend fun markOrderNotCollected(
        @Path(value = "orderId", encoded = true) orderId: String,
    ): Result<ResponseBody>

    @POST("api/invitation/v1/order/markNotCollected/{invitationId}")
    suspend fun markInvitationNotCollected(
        @Path(value = "invitationId", encoded = true) invitationId: String,
    ): Result<ResponseBody>

    /**
     * Registers the push token; registerUserDevice sends a device id to a different endpoint.
     */
    @POST("api/app/v1/savePushToken")
    suspend fun savePushToken(@Body pushToken: PushToken): Result<ResponseBody>

    /**
     * With no return type, a non-2xx answer throws instead of returning a failed Result, as with
     * unsubscribeNotification.
     */
    @POST("api/user/favorite/v1/{itemId}/createOneTimeNotification")
    suspend fun createOneTimeNotification(@Path(value = "itemId", encoded = true) itemId: String?)

    /** An invitation by its id, for its buyer or the friend who accepted it. */
    @POST("api/invitation/v1/{invitationId}")
    suspend fun getInvitation(@Path(value = "invitationId", encoded = true) invitationId: String): Result<Invitation>

    /**
     * Addressed by the external invitation id, which getInvitationFromDeeplink also uses, while
     * most other invitation calls take the internal invitation id.
     */
    @POST("api/invitation/v1/{invitationExternalId}/accept")
    suspend fun acceptInvitation(
        @Path(value = "invitationExternalId", encoded = true) invitationExternalId: String,
    ): Result<Invitation>

    @POST("api/auth/v5/authByEmail")
    suspend fun getAuthByEmail(@Body data: EmailAuthenticateRequest): Result<EmailAuthenticateResponse>

    /**
     * Returns Payments, the same type getPayment yields, for the same payment id after the extra
     * authorization.
     */
    @POST("api/payment/v4/{paymentId}/additionalAuthorization")
    suspend fun submitAdditionalAuthorization(
        @Path(value = "paymentId", encoded = true) paymentId: String,
        @Body extraAuth: AdditionalAuthRequest,
    ): Result<Payments>

    /**
     * A nullable id; Retrofit refuses a null path value, so the call fails before reaching the
     * server.
     */
    @POST("api/user/v2/deleteAddress/{userAddressId}")
    suspend fun deleteAddress(
        @Path(value = "userAddressId", encoded = true) userAddressId: String?,
    ): Result<ResponseBody>

    /**
     * Same shape as exportUserData: user id in the path, request object in the body.
     */
    @POST("api/gdpr/v1/{userId}/deleteUser")
    suspend fun deleteUser(@Path(value = "userId", encoded = true) userId: String, @Body data: DeleteUserRequest): Result<ResponseBody>

    /**
     * Retrofit leaves out a header whose value is null, so the timezone offset and hour-format
     * headers are sent only when the caller supplies them; the same pair appears on every item,
     * map, discover and favorites listing call.
     */
    @POST("api/item/v9/")
    suspend fun listItems(
        @Body request: ListItemRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<ListItemResponse>

    /**
     * Returns an OrderResult, the same type getOrder yields, looked up through the invitation
     * rather than the order id.
     */
    @POST("api/invitation/v1/order/getOrder/{invitationId}")
    suspend fun getInvitationOrder(
        @Path(value = "invitationId", encoded = true) invitationId: String,
    ): Result<OrderResult>

    @POST("api/item/v9/recommendations/{itemId}")
    suspend fun getAlternateRecommendations(@Path(value = "itemId", encoded = true) itemId: String): Result<AlternateRecommendedItemResponse>

    @POST("api/user/v2/emailChangeRequest")
    suspend fun requestEmailChange(@Body newEmail: EmailChangeRequest): Result<ResponseBody>

    /**
     * Returns the orders grouped in an OrderListMonthlyResult, while getActiveOrders takes no body
     * and returns an OrderListResult.
     */
    @POST("api/order/v8/")
    suspend fun listOrders(@Body request: ListOrdersRequest): Result<OrderListMonthlyResult>

    @POST("api/auth/v5/authByRequestPin")
    suspend fun authByRequestPin(@Body data: AuthByRequestPinRequest): Result<LoginResponse>

    @POST("api/voucher/v4/used")
    suspend fun getUsedVouchers(): Result<BasicVoucherList>

    /**
     * Returns a PaymentResponse, the same type payOrder produces, so both can be read the same
     * way.
     */
    @POST("api/payment/v4/order/{orderId}")
    suspend fun getPaymentForOrder(@Path(value = "orderId", encoded = true) orderId: String): Result<PaymentResponse>

    @POST("api/invitation/v1/order/{orderId}")
    suspend fun getOrderInvitation(@Path(value = "orderId", encoded = true) orderId: String): Result<Invitation>

    /**
     * The CreateMultiPaymentRequest body goes to the order's "pay" path; the order has to exist
     * first, from createOrder or createMultipleItemsOrder, to have an id.
     */
    @POST("api/order/v8/{orderId}/pay")
    suspend fun payOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body createPayment: CreateMultiPaymentRequest,
    ): Result<PaymentResponse>

    @POST("api/order/v8/active")
    suspend fun getActiveOrders(): Result<OrderListResult>

    /**
     * Authenticated tracking; sendAnonymousEvents posts to a separate path and carries the
     * withoutAuthorization header.
     */
    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): Result<ResponseBody>

    /**
     * The returned ConsumerSupportResponse is what confirmSupportRequest and submitRefundChoice
     * follow up on, each under support/v2/consumer.
     */
    @POST("api/support/v2/consumer/")
    suspend fun submitConsumerSupport(
        @Body request: ConsumerSupportRequest,
    ): Result<ConsumerSupportResponse>

    /**
     * A nullable support request id; a null is refused by Retrofit while the request is built.
     */
    @POST("api/support/v2/consumer/{supportRequestId}/confirm")
    suspend fun confirmSupportRequest(@Path(value = "supportRequestId", encoded = true) supportRequestId: String?): Result<ResponseBody>

    /**
     * Returns the resulting ProfileFeature, so the caller gets the feature's state after the
     * transition without calling getProfileDetails again.
     */
    @POST("api/user/v2/profileFeature/transition")
    suspend fun transitionProfileFeature(
        @Body stateTransition: ProfileStateTransitionRequest,
    ): Result<ProfileFeature>

    @POST("api/order/v8/{orderId}/rateOrder")
    suspend fun submitOrderRating(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingRequest,
    ): Result<ResponseBody>

    /**
     * Same body type as abortOrder, different path and response type.
     */
    @POST("api/order/v8/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest,
    ): Result<CancelOrderResponse>

    /**
     * The item id is in the path and the request object in the body; a null item id stops the call
     * in Retrofit.
     */
    @POST("api/item/v9/{itemId}/getExtendedPriceSpecifications")
    suspend fun getExtendedPriceSpecifications(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body request: ExtendedPriceSpecificationsRequest,
    ): Result<ExtendedPriceSpecification>

    /**
     * Combines a path id with multipart parts; as with uploadSupportPictures, null parts are
     * skipped and an empty set of parts makes OkHttp throw.
     */
    @POST("api/order/v8/{orderId}/ratingPictureUpload")
    @Multipart
    suspend fun uploadRatingPictures(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Part imageFile: List<MultipartBody.Part?>?,
    ): Result<ResponseBody>

    /**
     * Returns the same GetDeliveryInfoResponse as getValidUserAddress, which takes a different
     * request.
     */
    @POST("api/user/v2/getDeliveryInfo")
    suspend fun getDeliveryInfo(
        @Body itemId: GetDeliveryInfoRequest,
    ): Result<GetDeliveryInfoResponse>

    @POST("api/order/v8/getDeliveryOptions")
    suspend fun getDeliveryOptions(@Body data: DeliveryOptionsRequest): Result<DeliveryOptionsResponse>

    /**
     * The token is placed in the path without percent-encoding, so characters such as a slash in
     * it change the path.
     */
    @POST("api/user/v2/confirmEmail/{token}")
    suspend fun confirmEmail(@Path(value = "token", encoded = true) token: String): Result<ResponseBody>

    /**
     * Takes the same optional headers as listItems and returns the same ListItemResponse type.
     */
    @POST("api/item/v9/recommendations")
    suspend fun listRecommendations(
        @Body request: RecommendationsListRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<ListItemResponse>

    /**
     * Posts the same OrderRatingRequest as submitOrderRating, addressed by invitation id instead
     * of order id.
     */
    @POST("api/invitation/v1/order/{invitationId}/rateOrder")
    suspend fun rateInvitationOrder(
        @Path(value = "invitationId", encoded = true) invitationId: String,
        @Body orderRating: OrderRatingRequest,
    ): Result<ResponseBody>

    @POST("api/order/v8/{orderId}")
    suspend fun getOrder(@Path(value = "orderId", encoded = true) orderId: String): Result<OrderResult>

    /**
     * No body; the saved methods are per user, unlike the basket and item payment method calls,
     * which need a request.
     */
    @POST("api/paymentMethod/v2")
    suspend fun getSavedPaymentMethods(): Result<SavedPaymentMethodsResponse>

    @POST("api/user/v2")
    suspend fun getUser(): Result<UserData>

    @POST("api/user/v2/getValidUserAddress")
    suspend fun getValidUserAddress(@Body request: GetValidUserAddressRequest): Result<GetDeliveryInfoResponse>

    /**
     * Returns the Invitation after the regret, the same type disableInvitation and
     * acceptInvitation return.
     */
    @POST("api/invitation/v1/{invitationId}/regret")
    suspend fun regretInvitation(
        @Path(value = "invitationId", encoded = true) invitationId: String,
    ): Result<Invitation>

    @POST("api/user/v2/getEmailStatus")
    suspend fun getEmailStatus(): Result<EmailStatusResponse>

    @POST("api/charity/v1/support")
    suspend fun sendCharitySupportMessage(@Body request: CharitySupportMessageRequest): Result<ResponseBody>

    @POST("api/voucher/v4/active")
    suspend fun getActiveVouchers(): Result<BasicVoucherList>

    /**
     * Sends a polling id and yields a LoginResponse once the server accepts it, the same type as
     * the other auth/v5 calls.
     */
    @POST("api/auth/v5/authByRequestPollingId")
    suspend fun authByRequestPollingId(@Body data: AuthByRequestPollingIdRequest): Result<LoginResponse>

    @POST("api/user/device/v1/setUserDevice")
    suspend fun registerUserDevice(@Body deviceId: DeviceIdRequest): Result<ResponseBody>

    @POST("api/support/v2/consumer/refund/choice")
    suspend fun submitRefundChoice(@Body request: ConsumerRefundChoiceRequest): Result<RefundResponse>

    /**
     * Fetches one bucket with the same optional timezone and hour-format headers as
     * discoverAllBuckets.
     */
    @POST("api/discover/v1/bucket")
    suspend fun discoverSingleBucket(
        @Body data: DiscoverSingleBucketRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<DiscoverSingleBucketResponse>

    /**
     * The item id in the path selects the item for a single-item order; createMultipleItemsOrder
     * carries its items in the body and returns the same CreateOrderResponse.
     */
    @POST("api/order/v8/create/{itemId}")
    suspend fun createOrder(
        @Path(value = "itemId", encoded = true) itemId: String,
        @Body createOrder: CreateOrderRequestV8,
    ): Result<CreateOrderResponse>

    /**
     * Unlike the order/v8 rating paths, this one sits under manufacturer/order, but it takes the
     * same OrderRatingItem as rateOrderItem.
     */
    @POST("api/manufacturer/order/{orderId}/rate")
    suspend fun rateManufacturerOrder(
        @Path(value = "orderId", encoded = true) orderId: String,
        @Body orderRating: OrderRatingItem,
    ): Result<ResponseBody>

    /**
     * Takes the same optional headers as the item listings; a null value leaves that header out.
     */
    @POST("api/itemmap/v1/clusters")
    suspend fun getMapClusters(
        @Body mapClustersRequest: MapClustersRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<MapClustersResponse>

    @POST("api/order/v8/createMultipleItemsOrder")
    suspend fun createMultipleItemsOrder(
        @Body request: CreateMultipleItemsOrderRequestV8,
    ): Result<CreateOrderResponse>

    @POST("api/user/c2c-referral/v1/acknowledgeNotification")
    suspend fun acknowledgeC2CNotification(@Body data: AcknowledgeAlwaysOnC2CNotificationRequest): Result<ResponseBody>

    @POST("api/user/c2c-referral/v1/details")
    suspend fun getC2CReferralDetails(): Result<C2CReferralResponse>

    @POST("api/user/v2/profileFeature/dismissNotification")
    suspend fun dismissProfileFeatureNotification(@Body type: ProfileDismissCardNotificationRequest): Result<ResponseBody>

    /**
     * Returns a FavoritesResponse under item/v9, using the same optional header pair as listItems.
     */
    @POST("api/item/v9/favorites")
    suspend fun getFavorites(
        @Body data: FavoritesRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<FavoritesResponse>

    @POST("api/voucher/v4/{voucherId}")
    suspend fun getVoucherDetails(@Path(value = "voucherId", encoded = true) voucherId: String?): Result<VoucherDetailsResponse>

    @POST("api/user/impact/v2/moneySaved")
    suspend fun getMoneySaved(): Result<MoneySavedResponse>

    /**
     * This call and the four reward calls below start with a slash, so they resolve from the host
     * root rather than under any base path.
     */
    @POST("/api/user/rewards/v2")
    suspend fun getSpecialRewards(): Result<SpecialRewardsResponse>

    /**
     * The order id is not marked encoded, so Retrofit percent-encodes it before putting it into
     * the path.
     */
    @POST("/api/user/rewards/v2/order/{orderId}")
    suspend fun getSpecialRewardOrder(@Path("orderId") orderId: String): Result<SpecialReward>

    @POST("/api/user/rewards/v2/order/{orderId}/reserve")
    suspend fun reserveSpecialReward(@Path("orderId") orderId: String): Result<SpecialReward>

    /**
     * Addressed by reward id rather than order id, unlike the get, reserve and claim calls.
     */
    @POST("/api/user/rewards/v2/{rewardId}/redeem")
    suspend fun redeemSpecialReward(@Path("rewardId") rewardId: String): Result<SpecialReward>

    @POST("/api/user/rewards/v2/order/{orderId}/claim")
    suspend fun claimSpecialReward(@Path("orderId") orderId: String): Result<SpecialReward>

    /**
     * Leading slash again: resolved from the host root; the body is the whole point-of-interest
     * request.
     */
    @POST("/api/userpointsofinterest/v1/save")
    suspend fun saveUserPointOfInterest(@Body userPointOfInterestRequest: UserPointOfInterestRequest): Result<ResponseBody>

    /**
     * Returns a RedeemResponse; the body carries the redeem details, and the order id in the path
     * picks the order.
     */
    @POST("api/order/v8/{orderId}/redeem")
    suspend fun redeemOrder(@Path(value = "orderId", encoded = true) orderId: String, @Body redeemOrderRequest: RedeemOrderRequest): Result<RedeemResponse>

    /**
     * Resolves an external invitation id from a link into an InvitationFromDeeplinkResponse, the
     * same id that acceptInvitation takes.
     */
    @POST("api/invitation/v1/order/fromLink/{invitationExternalId}")
    suspend fun getInvitationFromDeeplink(
        @Path(value = "invitationExternalId", encoded = true) invitationExternalId: String,
    ): Result<InvitationFromDeeplinkResponse>

    @POST("api/useronboarding/v1/save")
    suspend fun saveOnboardingSurvey(@Body onboardingSurvey: OnboardingSurveyRequest): Result<ResponseBody>

    /**
     * The all-buckets form of discoverSingleBucket, with the same two optional headers.
     */
    @POST("api/discover/v1/")
    suspend fun discoverAllBuckets(
        @Body data: DiscoverAllBucketsRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<DiscoverAllBucketsResponse>

    @POST("api/widget/v1/getfavorites")
    suspend fun getFavoriteWidget(): Result<FavouriteWidgetResponse>

    /**
     * A nullable item id in the path plus a body; a null id stops the call in Retrofit before
     * sending.
     */
    @POST("api/paymentMethod/v2/item/{itemId}")
    suspend fun getItemPaymentMethods(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body data: PaymentMethodsRequest,
    ): Result<PaymentMethodsResponse>

    /**
     * The third call with the withoutAuthorization header; the body is a ConsentScreenEventRequest
     * rather than the TrackingEventsRequest used by sendTrackingEvents.
     */
    @Headers("withoutAuthorization: true")
    @POST("api/tracking/v1/anonymousEvents")
    suspend fun sendAnonymousEvents(@Body request: ConsentScreenEventRequest): Result<ResponseBody>

    /**
     * The card to delete is named in the body rather than the path, and a DeleteCardResponse comes
     * back.
     */
    @POST("api/paymentMethod/v2/savedpaymentmethod/delete")
    suspend fun deleteSavedCard(
        @Body deleteCardRequest: DeleteCardRequest,
    ): Result<DeleteCardResponse>

    /**
     * Returns the FavoriteReminderSettings as stored after scheduling, the same type
     * getFavoriteNotificationSettings reads.
     */
    @POST("api/user/favorite/v1/{itemId}/createScheduledNotification")
    suspend fun createScheduledNotification(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body request: FavoriteScheduledReminderRequest,
    ): Result<FavoriteReminderSettings>

    /**
     * Fetches a single item with the body and optional headers; a null itemId fails in Retrofit,
     * and a null header value simply leaves that header out.
     */
    @POST("api/item/v9/{itemId}")
    suspend fun getItem(
        @Path(value = "itemId", encoded = true) itemId: String?,
        @Body request: ItemRequest,
        @Header("X-TimezoneOffset") timezoneOffset: String?,
        @Header("X-24HourFormat") timeFormat: String?,
    ): Result<BasicItem>
}
