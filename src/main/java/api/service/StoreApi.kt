package api.service

import Pj.a_2
import Pj.o_2
import Pj.s_2
import app.model.latlng.LatLngContainer
import com.app.tgtg.model.remote.item.StoreInformation

interface StoreApi {

    /**
     * Fetches one store's information; storeId fills the {storeId} path segment.
     */
    @o_2("api/store/v4/{storeId}")
    suspend fun fetchStore(
        @s_2(value = "storeId", encoded = true) storeId: String?,
        @a_2 request: LatLngContainer
    ): StoreInformation
}
