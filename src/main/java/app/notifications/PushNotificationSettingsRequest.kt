/*
 * Request body for push-notification settings; kotlinx serialization puts the nullable settings
 * field under the push_notification_settings key.
 */
package app.notifications

import com.app.tgtg.model.remote.PushNotificationsSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.network.model.request.PushNotificationSettingsRequest")
data class PushNotificationSettingsRequest(
    @SerialName("push_notification_settings")
    val pushNotificationsSettings: PushNotificationsSettings?,
)
