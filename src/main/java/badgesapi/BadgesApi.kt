package badgesapi

import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions
import badgemodel.PageLoader
import retrofit2.http.POST

/** The graph's access to the backend's badge calls, built by the service factory. */
class BadgesApi(val serviceFactory: ServiceFactory) {
    interface Service {
        /** The user's badges, earned or worked towards. */
        @POST("api/user/v1/badges")
        suspend fun getBadges(): Result<PageLoader>
    }

    private val service by lazy { (serviceFactory as ServiceFactoryImpl).create(Service::class.java, ServiceOptions.DEFAULT) }

    suspend fun getBadges(): Result<PageLoader> = service.getBadges()
}
