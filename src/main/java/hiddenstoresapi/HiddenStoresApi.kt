package hiddenstoresapi

import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.RemoveHiddenStoreRequest
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.UnlockHiddenStoreRequest
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.response.RemoveHiddenStoreResponse
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ListItemResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The graph's access to the backend's hidden-store calls, built by the service factory. */
class HiddenStoresApi(val serviceFactory: ServiceFactory) {

    interface Service {
        @POST("api/store/v1/hidden/unlock")
        suspend fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): Result<UnlockHiddenStoreResponse>

        @POST("api/store/v1/hidden/remove")
        suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): Result<RemoveHiddenStoreResponse>

        @POST("api/store/v1/hidden")
        suspend fun getHiddenStores(@Body request: ListItemRequest): Result<ListItemResponse>
    }

    val service: Service = (serviceFactory as ServiceFactoryImpl).create(Service::class.java, ServiceOptions.DEFAULT)

    /** Unlocks the hidden store that the code belongs to; a failed call throws. */
    suspend fun unlockHiddenStore(request: UnlockHiddenStoreRequest): UnlockHiddenStoreResponse =
        service.unlockHiddenStore(request).getOrThrow()

    /** Hides an unlocked store again; a failed call throws. */
    suspend fun removeHiddenStore(request: RemoveHiddenStoreRequest): RemoveHiddenStoreResponse =
        service.removeHiddenStore(request).getOrThrow()

    /** The items of the hidden stores that the user unlocked; a failed call throws. */
    suspend fun getHiddenStores(): List<BasicItem> = service.getHiddenStores(ListItemRequest()).getOrThrow().items
}
