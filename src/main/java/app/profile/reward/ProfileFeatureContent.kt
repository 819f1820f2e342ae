/*
 * Renders one profile feature card inside an AnimatedVisibility wrapper and fires a tracking
 * callback when the item enters the composition. The reward-click and type callbacks go unchanged
 * to ProfileCard.
 */
package app.profile.reward

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState

@Composable
fun showFeatureItem(
    featureDetails: ProfileFeature,
    onRewardClick: (ProfileFeature) -> Unit,
    onTypeDetermined: (ProfileFeatureState) -> Unit,
    onTrackSpecialRewardEvent: () -> Unit
) {
    // The exit transition combines fade, vertical shrink and vertical slide, which run together
    // when visibility ends.
    AnimatedVisibility(
        visible = true,
        exit = fadeOut() + shrinkVertically() + slideOutVertically()
    ) {
        ProfileCard(
            featureDetails = featureDetails,
            onRewardClick = onRewardClick,
            onTypeDetermined = onTypeDetermined
        )
    }
    // Reported once when the item enters the composition
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, recompositions with new featureDetails do not
        // launch it again.
        onTrackSpecialRewardEvent()
    }
}
