package rewards

import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.profile.feature.ProfileFeatureComposables
import com.app.tgtg.R
import theme.AppTypography

/** The profile's card while the user holds several special rewards (app.profile.card.ProfileCardLambda): a tap opens them. */
@Composable
fun MultipleClaimedRewardsCard(onClick: () -> Unit) {
    ProfileFeatureComposables.ProfileCard(CardDefaults.cardColors().containerColor, onClick) {
        Text(stringResource(R.string.special_rewards_title), style = AppTypography.title)
        Text(stringResource(R.string.special_rewards_multiple), style = AppTypography.body)
    }
}
