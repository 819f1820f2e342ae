/*
 * Composes item page content for the legacy activity, and the flag chooses between two layouts.
 * One is a hand-built column with an allergens button and an item section; the other is a single
 * item actions row. Both follow Compose's skip rule on the changed-flags Int. Both keep their
 * click callbacks in the composer's remembered slots and rebuild them only when the activity or
 * item changes, so recompositions reuse the same callback instances.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.itemview

import androidx.compose.ui.materialize

import androidx.datastore.preferences.protobuf.q0_2
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import itemcards.AllergensButton
import app.ui.shared.SharedComposables

class ItemViewContentFunction(
    item: Item,
    private val activity: ItemViewActivityLegacy,
    private val flag: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The Item argument is kept as a BasicItem, which is the type handed to every composable
     * below.
     */
    private val item: BasicItem = item

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Composer.Empty marks a remembered slot that has never been written, which means the
        // first composition at this position.
        val empty = androidx.compose.runtime.Composer.Empty
        val composer = arg1 as androidx.compose.runtime.Composer
        val n = arg2 as Int
        when (flag) {
            0 -> {
                if (composer.shouldExecute((n and 3) != 2, n and 1)) {
                    // Column layout node holding both item sections
                    val measurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash to 32 bits by xoring the high half into the low
                    // half before truncating.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(androidx.compose.ui.Modifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, modifier, app.compose.layout.Layouts.SetModifier)

                    // Remembered callbacks, recreated when the activity instance changes
                    val activityChanged = composer.changed(activity)
                    var onNeedToKnowClick = composer.rememberedValue()
                    if (activityChanged || onNeedToKnowClick === empty) {
                        // ItemViewFinishAction with flag 2 calls activity.trackScreenNeedToKnow,
                        // so a click on the allergens button records that screen.
                        onNeedToKnowClick = ItemViewFinishAction(activity, 2)
                        composer.updateRememberedValue(onNeedToKnowClick)
                    }
                    AllergensButton(item, onNeedToKnowClick as () -> Unit, composer, 0)

                    val activityChangedAgain = composer.changed(activity)
                    var onItemCallback = composer.rememberedValue()
                    if (activityChangedAgain || onItemCallback === empty) {
                        onItemCallback = ItemViewCallback(activity, 9)
                        composer.updateRememberedValue(onItemCallback)
                    }
                    // Emitted after the allergens button inside the same column node, so it is
                    // laid out below it.
                    q0_2.k(item, onItemCallback as (Any?) -> Unit, composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((n and 3) != 2, n and 1)) {
                    // The non-short-circuit or makes both changed calls run every time. With ||, a
                    // true first result would skip the item check and shift every later slot read.
                    val changed = composer.changed(activity) or composer.changed(item)
                    var onItemAction = composer.rememberedValue()
                    if (changed || onItemAction === empty) {
                        onItemAction = Q0.x0_2(18, activity, item)
                        composer.updateRememberedValue(onItemAction)
                    }
                    SharedComposables.ItemActions(null, item, onItemAction as (Any?) -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
