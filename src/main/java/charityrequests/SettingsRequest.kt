package charityrequests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A charity user's notification settings as the charity API updates them: push, SMS to the phone number, e-mails. */
@Serializable
data class SettingsRequest(
    @SerialName("push_notifications") val pushNotifications: Boolean,
    @SerialName("sms_notifications") val smsNotifications: Boolean,
    @SerialName("phone_prefix") val phonePrefix: String?,
    @SerialName("phone_number") val phoneNumber: String?,
    @SerialName("emails") val emails: Boolean?,
)
