/*
 * Renders one item as a padded, full-width Material3 Card and passes the display flags it computes
 * to ItemCardContent. The flags come from the item itself and from an experiment variant read
 * through the AnalyticsTracker that hiltViewModel provides, and the Android Context comes from
 * LocalContext.
 */
package app.ui.itemcard

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.experiment.ConnectivityUtils
import app.experiment.ControlThreeVariant2
import app.experiment.ExperimentKey as TrackingEvent
import app.map.sheet.AnalyticsTracker
import theme.AppColors
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.ItemCardTypeEnum
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType

@Composable
fun ItemCard(
    data: BasicItem,
    onItemCardClicked: (ItemId) -> Unit,
    onSeltaRiaItemCardClicked: (ItemId) -> Unit,
) {
    val analyticsTracker: AnalyticsTracker = hiltViewModel()
    val context: Context = LocalContext.current
    // Only a true result gives full opacity, so both false and null give 0.7f.
    val itemCardOpacity: Float = if (ConnectivityUtils.isPurchasable(data) != true) 0.7f else 1.0f
    val isSeltaRiaItem =
        (data.itemType) == ItemType.FLASH_SALES

    // A null itemCardType makes this comparison false, so such an item is never treated as a
    // special reward card.
    val isSpecialRewardItemCard =
        (data.itemCardType?.itemCardType) == ItemCardTypeEnum.SPECIAL_REWARD
    var isSpecialRewardItemCardEnabled = false

    // Special reward cards are only enabled for the treatment groups of the experiment
    val specialRewardExperimentValue = analyticsTracker.experimentManager.getVariant(TrackingEvent.APPTRK_CM_SPECIAL_REWARDS_EXP)
    // Any other variant, including null, leaves the flag false. The flag is computed separately
    // from isSpecialRewardItemCard, and ItemCardContent receives both.
    if (specialRewardExperimentValue != null && (specialRewardExperimentValue == ControlThreeVariant2.TREATMENT1.variant || specialRewardExperimentValue == ControlThreeVariant2.TREATMENT2.variant)) {
        isSpecialRewardItemCardEnabled = true
    }

    Card(
        modifier =
        Modifier
            .padding(4.dp, 2.dp, 4.dp, 2.dp)
            .fillMaxWidth(1f)
            .shadow(6.dp, RoundedCornerShape(12.dp), spotColor = AppColors.cardShadow),
        shape = RoundedCornerShape(8.dp),
        content = {
            ItemCardContent(
                itemCardOpacity = itemCardOpacity,
                isSeltaRiaItem = isSeltaRiaItem,
                onSeltaRiaItemCardClicked = onSeltaRiaItemCardClicked,
                item = data,
                onItemCardClicked = onItemCardClicked,
                context = context,
                isSpecialRewardItemCard = isSpecialRewardItemCard,
                isSpecialRewardItemCardEnabled = isSpecialRewardItemCardEnabled,
            )
        }
    )
}
