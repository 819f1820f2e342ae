package loyaltyapi

import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import retrofit2.http.POST

/** The graph's access to the backend's loyalty-card calls, built by the service factory. */
class LoyaltyCardApi(val serviceFactory: ServiceFactory) {
    interface Service {
        /** The user's loyalty card, a profile feature. */
        @POST("api/user/v2/profileFeature/loyaltyCard")
        suspend fun getLoyaltyCard(): Result<ProfileFeature>
    }

    private val service by lazy { (serviceFactory as ServiceFactoryImpl).create(Service::class.java, ServiceOptions.DEFAULT) }

    suspend fun getLoyaltyCard(): Result<ProfileFeature> = service.getLoyaltyCard()
}
