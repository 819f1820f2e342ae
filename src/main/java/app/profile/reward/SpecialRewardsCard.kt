package app.profile.reward

import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.profile.feature.ProfileFeatureComposables
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import compose.callComposable
import theme.AppTypography

/**
 * The special rewards' card in compiled form (ProfileScreenKt.showProfileFeature): the feature's state goes to
 * [onTypeDetermined] and is tracked ([onTrack]); a tap hands the reward on ([onRewardClick]). It stands in plain form
 * until the first commit's card (ProfileFeatureContent.kt over app/profile/card/ProfileCardLambda.kt) builds.
 */
object ProfileFeatureContent {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun featureContent(feature: ProfileFeature, onRewardClick: (Any?) -> Unit, onTypeDetermined: (Any?) -> Unit,
                                  onTrack: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        onTypeDetermined(feature.featureState)
        val reward = feature.specialRewardsDetails
        ProfileFeatureComposables.ProfileCard(CardDefaults.cardColors().containerColor, { onRewardClick(reward) }) {
            Text(stringResource(R.string.special_rewards_title), style = AppTypography.title)
            reward?.rewardName?.let { Text(it, style = AppTypography.body) }
            reward?.storeName?.let { Text(it, style = AppTypography.caption) }
        }
        onTrack()
    }
}
