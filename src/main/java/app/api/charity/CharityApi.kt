/*
 * Declares the charity endpoints as a Retrofit service. Each suspend method maps to one POST
 * request, filling path segments from @Path arguments and serializing @Body arguments as the
 * request body. Every method wraps its response in a Result, so callers get success or failure as
 * a value.
 */
package app.api.charity

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import charityrequests.SettingsRequest

import com.app.tgtg.model.remote.order.OrderChanges
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.order.response.CharityOrderHistoryResponse
import com.app.tgtg.model.remote.order.response.CharityVerificationResponse
import com.app.tgtg.model.remote.user.requests.CharityScheduleRequest
import com.app.tgtg.model.remote.user.response.charity.CharityBulkCancelOrder
import com.app.tgtg.model.remote.user.response.charity.CharityUserDetails
import com.app.tgtg.model.remote.user.response.charity.CharityGeneralSchedule
import com.app.tgtg.model.remote.user.response.charity.CharityHomeResponse
import com.app.tgtg.model.remote.user.response.charity.CharityOrderHistory
import com.app.tgtg.model.remote.user.response.charity.CharityProductsResponse
import com.app.tgtg.model.remote.user.response.charity.CharityScheduleResponse
import com.app.tgtg.model.remote.user.response.charity.CharityUpdateGeneralSchedule

import network.ApiError
import app.serializers.OblaRelInterestedRequest


/**
 * Paths that start with "/" resolve against the host root and ignore any path in the base URL,
 * while the others resolve relative to the base URL. Both forms occur here, so a change to the
 * base URL affects them differently.
 */
interface CharityApi {

    @POST("/api/charity/userdetails/v1/")
    suspend fun getUserDetails(): Result<CharityUserDetails>

    /**
     * With encoded = true, Retrofit inserts orderId exactly as given, without percent-encoding, so
     * the caller must pass a value that is already URL-safe; a "/" in it would add a path segment.
     */
    @POST("api/charity/v1/orders/{orderId}")
    suspend fun getOrderChanges(
        @Path("orderId", encoded = true) orderId: String
    ): Result<OrderChanges>

    @POST("api/charity/v1/products/{itemId}")
    suspend fun getCharityProducts(
        @Path("itemId", encoded = true) itemId: String
    ): Result<CharityProductsResponse>

    @POST("api/charityschedule/v1/general")
    suspend fun getGeneralSchedule(): Result<CharityGeneralSchedule>

    @POST("api/charityschedule/v1/")
    suspend fun saveSchedule(
        @Body request: CharityScheduleRequest
    ): Result<CharityScheduleResponse>

    @POST("api/charity/v1/orders/bulk/cancel")
    suspend fun cancelOrdersInBulk(
        @Body bulkCancelOrder: CharityBulkCancelOrder
    ): Result<CancelOrderResponse>

    /**
     * Sends both the order id in the path and the request body; the id is inserted unencoded, as
     * in getOrderChanges.
     */
    @POST("api/charity/v1/orders/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path("orderId", encoded = true) orderId: String,
        @Body cancelOrderRequest: CancelOrderRequest
    ): Result<CancelOrderResponse>

    /**
     * The response is parsed as ApiError rather than as a settings object, so a successful call
     * carries that type.
     */
    @POST("/api/charity/userdetails/v1/update")
    suspend fun updateUserSettings(@Body settings: SettingsRequest): Result<ApiError>

    @POST("api/charity/v1/orders/history")
    suspend fun getOrderHistory(
        @Body charityOrderHistoryRequest: CharityOrderHistory
    ): Result<CharityOrderHistoryResponse>

    /**
     * POST /api/auth/charity/v1/verification/verify/[charityCode]
     */

    @POST("/api/auth/charity/v1/verification/verify/{charityCode}")
    suspend fun verifyCharity(@Path("charityCode") charityCode: String): Result<CharityVerificationResponse>

    @POST("api/charityschedule/v1/general/update")
    suspend fun updateGeneralSchedule(
        @Body charityGeneralScheduleRequest: CharityGeneralSchedule
    ): Result<CharityUpdateGeneralSchedule>

    @POST("/api/charity/v3/home")
    suspend fun getCharityHome(): Result<CharityHomeResponse>

    /**
     * countryCode is inserted unencoded into the path, and the Result payload is nullable, so a
     * successful call may yield null.
     */
    @POST("/api/charity/v1/interested/{countryCode}")
    suspend fun postInterested(
        @Path(encoded = true, value = "countryCode") countryCode: String,
        @Body body: OblaRelInterestedRequest,
    ): Result<ApiError?>
}
