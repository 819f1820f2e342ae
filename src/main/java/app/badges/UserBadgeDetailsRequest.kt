/*
 * Request body naming a user badge by its ID, with an optional location sent as "origin".
 */
package app.badges

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserBadgeDetailsRequest(
    @SerialName("user_badge_id")
    val userBadgeId: String,
    @SerialName("origin")
    val origin: LatLngInfo? = null
)
