/*
 * Composes one lazy-list entry for a given position. The item there is a Pair that goes to a group
 * header, and its second half holds orders, each drawn as a card plus a separator inside a column
 * node that animates its placement. Compose's changed bits decide whether the body runs at all.
 * Each card's click handler is remembered until its activity or order changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.home

import androidx.compose.ui.materialize
import androidx.compose.foundation.lazy.LazyItemScope

import M0.j3_2
import androidx.compose.runtime.CompositionLocalMap as p0_2
import android.app.Activity
import com.app.tgtg.model.remote.order.Order
import kotlin.Pair
import kotlin.Unit
import orders.OrderGroupItems

class OrdersListLambda(
    @JvmField val items: List<*>,
    @JvmField val activity: Activity,
    @JvmField val kind: Int,
) : kotlin.Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, position: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Kind 0 expects OrdersData items with a period header and dividers (OrdersListLambdaKinds.kt); any other kind
        // expects a Pair whose second holds the orders.
        when (kind) {
            // Kind 0 (a period's OrdersData) stands in OrdersListLambdaKinds.kt, which is not built.
            0 -> throw IllegalArgumentException("OrdersListLambda kind 0 is not built")
            else -> {
                val itemParent = scope as LazyItemScope
                val index = (position as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // Bits 1–2 of changed carry the scope's state. When the caller left them at 0, the
                // scope is compared here, giving 4 if it changed or 2 if not.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changedInstance(itemParent)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 4–5 do the same for the index: 32 if it changed, 16 if not.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The body is skipped only when the masked bits equal 146, meaning bits 1, 4 and 7
                // are set and bit 0 is clear. For example, changed 0 with both arguments unchanged
                // gives dirty 18, and 18 and 0x93 is 18, so the body still runs.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val pair = items[index] as Pair<*, *>
                    composer.startReplaceGroup(-1949067124)
                    val modifier = with(itemParent) { androidx.compose.ui.Modifier.animateItem() }
                    val measurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    // hash of the composer's current composite key
                    val compositeKey = composer.compositeKeyHashCode
                    // Folds the 64-bit key into an Int by xoring its high and low halves, e.g.
                    // 0x1_00000002 gives 1 xor 2 = 3.
                    val keyHash = ((compositeKey ushr 32) xor compositeKey).toInt()
                    val localMap: p0_2 = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val constructor = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused and only its values are set again.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    OrderGroupItems.groupHeader(pair, composer, 0)
                    composer.startReplaceGroup(-1160555912)
                    (pair.second as Iterable<*>).forEachIndexed { orderIndex, element ->
                        val order = element as Order
                        val itemActivity = activity
                        // The non-short-circuit or makes both changed calls run every time, so
                        // each checks its own slot and the slot positions stay the same between
                        // compositions.
                        val invalid = composer.changed(itemActivity) or composer.changed(order)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                            onClick = OpenOrderAction(itemActivity, order, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        OrderCards.orderCard(0, composer, order, null, onClick as Function0<Unit>)
                        OrderGroupItems.itemSeparator(orderIndex, pair.second as List<*>, composer, 0)
                    }
                    j3_2.S(composer, false, true, false)
                } else {
                    // Nothing changed, so the previously composed content is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
