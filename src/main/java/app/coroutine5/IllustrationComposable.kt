/*
 * Draws two kinds of rows through callComposable with the given composer: a special reward's card
 * that passes the reward to onClick when tapped, and a drawable centered above its caption text.
 * Both fill the width and pad their content by 16dp.
 */
package app.coroutine5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import compose.callComposable
import theme.AppColors
import theme.AppTypography

/** The illustrated rows in compiled form (see compose/ComposeBridge.kt): a special reward's row, tapped to open it. */
object IllustrationComposable {
    @JvmStatic fun rewardItem(modifier: Modifier, reward: SpecialReward, used: Boolean, onClick: Function1<Any?, Any?>,
                              composer: Composer, changed: Int, default: Int) = callComposable(composer) {
        // Background and click come before padding in the chain, so the rounded 8dp surface and
        // the tap area also cover the 16dp padding.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(AppColors.surface, RoundedCornerShape(8.dp))
                .clickable { onClick(reward) }
                .padding(16.dp)
        ) {
            // A null reward name still draws an empty bold line. The two optional lines below are
            // left out entirely when their value is null.
            Text(text = reward.rewardName.orEmpty(), style = AppTypography.bodyBold, color = AppColors.primaryText)
            reward.storeName?.let { Text(text = it, style = AppTypography.body, color = AppColors.secondaryText) }
            reward.rewardPropertiesFirstLine?.let { Text(text = it, style = AppTypography.bodySmall, color = AppColors.secondaryText) }
        }
    }

    /** An illustration (a drawable) above its caption (a string). */
    @JvmStatic fun render(imageRes: Int, textRes: Int, composer: Composer, changed: Int) = callComposable(composer) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // With a null contentDescription, accessibility services treat the image as
            // decorative, and the caption carries the meaning.
            Image(painter = painterResource(imageRes), contentDescription = null)
            Text(text = stringResource(textRes), style = AppTypography.body, color = AppColors.primaryText)
        }
    }
}
