/*
 * Renders one of several item UI pieces in Compose, chosen by the flag given at construction, each
 * time the composer invokes it with a Composer and a changed-flags Int. Flags 0 and 1 may skip
 * when the composer allows it. Flag 1 builds a column node by hand, emitting a spacer and then the
 * item's rating. The other flags pass the stored item straight to a single section composable.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.itemview

import androidx.compose.foundation.layout.height
import androidx.compose.ui.materialize

import allergens.AllergensSection
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import details.ItemDetails
import theme.Dimens
import favorite.FavoriteButton
import itemcards.SalesWindowLabel
import labels.ItemPurchaseEndText
import labels.SoldOutBadge
import rating.RatingDetails

/**
 * flag picks the composable. Flags 0 and 1 check the bits of n. Flags 2 and up ignore n and always
 * pass app.compose.snapshot.ComposeUtils.updateChangedFlags(1).
 */
class BasicItemComposable : Function2<Any?, Any?, Any?> {
    /**
     * Both constructors fill this BasicItem field, so an Item is stored here as its BasicItem
     * type.
     */
    private val item: BasicItem
    private val flag: Int

    /**
     * The middle Int is not read; only item and flag are kept.
     */
    constructor(item: BasicItem, unused: Int, flag: Int) {
        this.flag = flag
        this.item = item
    }

    constructor(item: Item, flag: Int) {
        this.flag = flag
        this.item = item
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val composer = arg1 as androidx.compose.runtime.Composer
        val n = arg2 as Int
        when (flag) {
            0 -> {
                // With n = 2 the low two bits equal 2 and the first argument is false, so the
                // composer may skip and jump to the group's end. With n = 3 or n = 0 the argument
                // is true and the button is composed.
                if (composer.shouldExecute((n and 3) != 2, n and 1)) {
                    FavoriteButton(item, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((n and 3) != 2, n and 1)) {
                    // Column layout node with a spacer above the rating
                    val measurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into 32 bits by xoring in the high half. For
                    // example, 0x1_00000002 xor 1 gives 0x1_00000003, whose low 32 bits are 3.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val modifier = composer.materialize(modifierCompanion)
                    val factory = app.compose.layout.Layouts.Constructor
                    // Children emitted between startReusableNode and endNode become the column's
                    // children. The node must therefore be started and configured before the
                    // spacer and rating are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The hash is written only for a new node or when it differs from the
                    // remembered one, so a recomposition with an unchanged hash leaves it alone.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, modifier, app.compose.layout.Layouts.SetModifier)
                    // Emitted first, so the spacer sits above the rating in the top-aligned
                    // column.
                    app.compose.layout.Layouts.spacer(composer, modifierCompanion.height(compose.dp(Dimens.itemSpacing)))
                    RatingDetails(item.information.averageItemRating, false, composer, 0, 2)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                FavoriteButton(item, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
            }
            3 -> {
                ItemDetails(item, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
            }
            4 -> {
                AllergensSection(item, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
            }
            5 -> {
                SalesWindowLabel(item, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
            }
            6 -> {
                ItemPurchaseEndText(item, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
            }
            else -> {
                // Catches 7 and any other unlisted flag, including negative ones.
                SoldOutBadge(item, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1))
            }
        }
        return Unit
    }
}
