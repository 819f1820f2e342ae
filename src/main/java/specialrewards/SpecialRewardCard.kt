package specialrewards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.coroutine5.IllustrationComposable
import com.app.tgtg.model.remote.specialrewards.SpecialReward

/** The profile's card of one special reward (app.profile.card.ProfileCardLambda): the reward's row; a tap opens it. */
@Composable
fun SpecialRewardCard(modifier: Modifier, reward: SpecialReward, onClick: () -> Unit) {
    IllustrationComposable.rewardItem(modifier, reward, false, { onClick() }, currentComposer, 0, 0)
}
