/*
 * Declares a Retrofit endpoint that posts an interest request for a country code and returns the
 * call's result with an optional API error.
 */
package app.charity

import app.serializers.OblaRelInterestedRequest
import network.Result
import network.errors.ApiError
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CharityApi {
  @POST("/api/charity/v1/interested/{countryCode}")
  suspend fun postInterested(
    @Path(encoded = true, value = "countryCode") countryCode: String,
    @Body body: OblaRelInterestedRequest,
  ): Result<ApiError?>
}
