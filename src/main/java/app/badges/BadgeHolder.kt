package app.badges

import com.app.tgtg.model.remote.badge.Badge
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's badge details as the backend gives them with the user: when the latest badge was earned, the badge earned
 * last and the one in progress; the profile's badge banner keeps them as its history.
 */
@Serializable
data class BadgeHolder(
    @SerialName("date") val date: String? = null,
    @SerialName("earned_badge") var earnedBadge: Badge? = null,
    @SerialName("progress_badge") var progressBadge: Badge? = null,
)
