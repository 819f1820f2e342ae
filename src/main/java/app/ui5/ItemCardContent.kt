/*
 * Composes one item card's body by driving the Composer directly. After a skip check, invoke opens
 * one row layout node and sets its measure policy, composition locals, key hash and modifier. It
 * then composes the item details, a spacer and the quantity controls inside that node and closes
 * it. The basket manager, listener, quantity limit and enabled flag pass straight through to the
 * quantity controls.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui5

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize

import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.item.response.ItemMnuV2

import theme.Dimens

import app.delivery.feed.FeedDelegate

import itemcomponents.ItemCardComponents

/** Card body: a row with the item details, a spacer and the quantity controls. */
class ItemCardContent(
    val padding: Float,
    val maxQuantity: Int,
    val basketManager: BasketManager,
    val item: ItemMnuV2,
    val listener: FeedDelegate,
    val enabled: Boolean,
) : kotlin.Function3<p0.r_2, androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(
        it: p0.r_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // When this check fails, the whole body is skipped and only composer.skipToGroupEnd() runs.
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            val cardPadding = Dimens.cardPadding
            val modifier = androidx.compose.ui.Modifier
            // Padding is applied at start, top and bottom only; the end edge gets none from this
            // modifier.
            val paddedModifier = modifier.padding(start = compose.dp(cardPadding), top = compose.dp(cardPadding), bottom = compose.dp(cardPadding))
            val measurePolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
            val compositeKey = composer.compositeKeyHashCode
            // Folds the high 32 bits into the low ones before truncating: 0x100000002 xor 0x1
            // gives 0x100000003, whose Int is 3.
            val keyHash = (compositeKey xor (compositeKey ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materialize(paddedModifier)
            // Emits the row's layout node, creating it only while inserting.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(app.compose.layout.Layouts.Constructor)
            } else {
                composer.useNode()
            }
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
            // Writes the hash only on insert or when it differs from the remembered one, so an
            // unchanged key causes no node update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, app.compose.layout.Layouts.SetCompositeKeyHash)
            }
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, materializedModifier, app.compose.layout.Layouts.SetModifier)
            ItemCardComponents.ItemDetails(
                item.getItem(),
                padding,
                composer,
                48,
            )
            app.compose.layout.Layouts.spacer(
                composer,
                modifier.size(compose.dp(Dimens.contentSpacing)),
            )
            ItemCardComponents.ItemQuantityControls(
                item.getItem(),
                padding,
                item.getCurrentQuantity(),
                basketManager,
                maxQuantity,
                enabled,
                listener,
                composer,
                48,
            )
            // Closes the node opened by startReusableNode; the three children composed above
            // become the row's children.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
