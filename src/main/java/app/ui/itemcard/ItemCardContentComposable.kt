package app.ui.itemcard

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.jvm.internal.Ref

/**
 * The item card's content (ItemCardContent kind 0) in the card that ItemCard draws: the item at [itemCardOpacity],
 * a flash sale's card ([isSeltaRiaItem]) telling its taps to [onSeltaRiaItemCardClicked] and the others to
 * [onItemCardClicked], each with the item's id; a special reward's card marks its price when enabled.
 */
@Composable
fun ItemCardContent(
    itemCardOpacity: Float,
    isSeltaRiaItem: Boolean,
    onSeltaRiaItemCardClicked: (ItemId) -> Unit,
    item: BasicItem,
    onItemCardClicked: (ItemId) -> Unit,
    context: Context,
    isSpecialRewardItemCard: Boolean,
    isSpecialRewardItemCardEnabled: Boolean,
) {
    val specialReward = Ref.BooleanRef().apply { element = isSpecialRewardItemCard }
    ItemCardContent(
        itemCardOpacity, isSeltaRiaItem, onSeltaRiaItemCardClicked, item, onItemCardClicked, context, specialReward,
        isSpecialRewardItemCardEnabled,
    ).invoke(null, currentComposer, 0)
}
