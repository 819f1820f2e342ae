/*
 * Builds one Retrofit service per instance for reading and updating the user's push notification
 * settings. It uses the DEFAULT client, so requests carry the session token. Both calls are POSTs
 * whose answers arrive as Result through ResultCallAdapterFactory.
 */
package app.notification

import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions
import app.notifications.PushNotificationSettingsRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's push notification settings of the user, as NotificationSettingsRepository reads and saves them. */
class NotificationSettingsApi(serviceFactory: ServiceFactory) {

    interface Service {
        @POST("api/user/v1/getPushNotificationSettings")
        suspend fun getSettings(): Result<PushNotificationSettingsRequest>

        @POST("api/user/v1/updatePushNotificationSettings")
        suspend fun updateSettings(@Body request: PushNotificationSettingsRequest): Result<PushNotificationSettingsRequest>
    }

    /**
     * The cast requires the factory passed in to be a ServiceFactoryImpl; any other implementation
     * throws ClassCastException at construction.
     */
    val service: Service = (serviceFactory as ServiceFactoryImpl).create(Service::class.java, ServiceOptions.DEFAULT)
}
