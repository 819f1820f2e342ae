/*
 * A Retrofit call that posts a LatLngContainer for a store and returns its StoreInformation.
 */
package api.service

import app.model.latlng.LatLngContainer
import com.app.tgtg.model.remote.item.StoreInformation
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface StoreApi {

    /**
     * With encoded = true, storeId goes into the path unescaped.
     */
    @POST("api/store/v4/{storeId}")
    suspend fun fetchStore(
        @Path(value = "storeId", encoded = true) storeId: String?,
        @Body request: LatLngContainer
    ): StoreInformation
}
