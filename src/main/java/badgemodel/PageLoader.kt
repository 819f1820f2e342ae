package badgemodel

import com.app.tgtg.model.remote.badge.Badge
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's badges, as the badges screen loads and shows them (BadgesViewModel.badgeDetails). */
@Serializable
data class PageLoader(@SerialName("badges") val badges: List<Badge> = emptyList())
