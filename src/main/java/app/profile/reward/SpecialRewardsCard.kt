package app.profile.reward

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.profile.card.ProfileCardLambda
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import compose.callComposable

/**
 * The special rewards' card in compiled form (ProfileScreenKt.showProfileFeature): the first commit's item
 * ([showFeatureItem]) with the feature's state going to [onTypeDetermined], a tap handing the reward on
 * ([onRewardClick]) and the tracking ([onTrack]).
 */
object ProfileFeatureContent {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun featureContent(feature: ProfileFeature, onRewardClick: (Any?) -> Unit, onTypeDetermined: (Any?) -> Unit,
                                  onTrack: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        showFeatureItem(feature, onRewardClick, onTypeDetermined, onTrack)
    }
}

/** The card of a profile feature: the first commit's body (ProfileCardLambda's feature card) in the item's visibility. */
@Suppress("UNCHECKED_CAST")
@Composable
fun AnimatedVisibilityScope.ProfileCard(featureDetails: ProfileFeature, onRewardClick: (ProfileFeature) -> Unit,
                                        onTypeDetermined: (ProfileFeatureState) -> Unit) {
    // The card hands the tapped reward (or null) on: the callers take it untyped.
    val card = ProfileCardLambda(onTypeDetermined, featureDetails, onRewardClick as (Any?) -> Unit)
    card(this, currentComposer, 0)
}
