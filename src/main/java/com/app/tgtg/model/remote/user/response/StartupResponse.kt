package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the app needs at start: the user, the app's settings and the user's settings.
 */
@Serializable
data class StartupResponse(
    val user: UserData? = null,
    @SerialName("app_settings") val appSettings: AppSettings? = null,
    @SerialName("user_settings") val userSettings: UserSettings? = null,
)
