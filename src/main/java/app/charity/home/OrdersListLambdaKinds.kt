/*
 * Composes one lazy-list row for kind 0. The period at the given index becomes a column node
 * holding its header, then one order card per order, with a divider after every card but the last.
 * Dirty flags decide whether the body runs or the whole group is skipped. Each card's click action
 * sits in a remembered slot, so it is rebuilt only when its inputs change. Any other kind throws
 * IllegalArgumentException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.home

import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.padding
import M0.x2_2
import com.app.tgtg.model.remote.order.response.OrdersData
import theme.AppColors
import theme.Dimens
import androidx.compose.runtime.CompositionLocalMap as p0_2
import M0.j3_2
import com.app.tgtg.model.remote.order.Order

/**
 * OrdersListLambda's kind 0, which no file of the tree starts: a period's orders (OrdersData) under its header
 * (OrderHistorySection, which no file declares), with a divider (M0.x2_2) between them. Left out of the build
 * (build/excluded.txt): OrdersListLambda holds kind 1, the order history's months.
 */
@Suppress("UNCHECKED_CAST")
internal fun OrdersListLambda.ordersListKind(scope: Any?, position: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val itemParent = scope as r0.c_2
                val index = (position as Number).toInt()
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = (changedArg as Number).toInt()
                // When the caller's changed bits for the item scope (mask 6) are unset, the
                // composer decides: 4 if itemParent changed, 2 if not, merged with changed.
                // Otherwise changed is used as it stands.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changedInstance(itemParent)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index gets the same treatment in the next bits: 32 if it changed, 16 if not.
                // These are added only when changed has no bits under 0x30.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The body runs unless dirty masked with 0x93 equals 146, which is 2 or 16 or 128.
                // For example, dirty 0x92 masks to 146, so false is passed as the first argument,
                // and skipToGroupEnd below may keep the earlier content instead.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val data = items[index] as OrdersData
                    composer.startReplaceGroup(1120138116)
                    val modifier = androidx.compose.foundation.lazy.a_2.a(itemParent)
                    val measurePolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    // hash of the composer's current composite key
                    val compositeKey = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by xoring its high half into its low
                    // half; 0x0000000100000002 becomes 3.
                    val keyHash = (compositeKey xor (compositeKey ushr 32)).toInt()
                    val localMap: p0_2 = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val constructor = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    // A new node is created while inserting; otherwise the node already at this
                    // position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, composition locals, key hash and modifier are written
                    // onto the node in this order, before any child is emitted.
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The hash is written only when composer.inserting is set or the stored value differs.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    // The period header is the column's first child, above all of the period's
                    // orders.
                    OrderHistorySection.periodHeader(data.period, composer, 0)
                    composer.startReplaceGroup(175354592)
                    // Every order appears once as a card. With three orders, dividers follow only
                    // the cards at indices 0 and 1.
                    data.orders.forEachIndexed { orderIndex, element ->
                        val order = element as Order
                        val itemActivity = activity
                        // The click action is rebuilt only when the activity or order changed, or
                        // the slot still holds androidx.compose.runtime.Composer.Empty.
                        val invalid = composer.changed(itemActivity) or composer.changed(order)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === androidx.compose.runtime.Composer.Empty) {
                            onClick = OpenOrderAction(itemActivity, order, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        // The remembered action, built with kind 0, is what a tap on this card
                        // runs.
                        OrderCards.orderCard(0, composer, order, null, onClick as Function0<Unit>)
                        if (orderIndex != data.orders.size - 1) {
                            // Each branch opens its own group, closed by composer.endReplaceGroup() below,
                            // so the two layouts keep separate slots.
                            composer.startReplaceGroup(287510196)
                            val padding = Dimens.horizontalPadding
                            x2_2.g(
                                androidx.compose.ui.Modifier.padding(horizontal = compose.dp(padding)), 1,
                                AppColors.divider, composer, 438, 0
                            )
                        } else {
                            composer.startReplaceGroup(271398411)
                        }
                        composer.endReplaceGroup()
                    }
                    j3_2.S(composer, false, true, false)
                } else {
                    // Nothing relevant changed for this row, so its previously composed content is
                    // left in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("OrdersListLambda has no kind $kind")
        }
}
