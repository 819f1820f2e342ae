package app.charity.home

import M0.j3_2
import M0.x2_2
import Q0.p0_2
import android.app.Activity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.response.OrdersData
import kotlin.Pair
import kotlin.Unit
import orders.OrderGroupItems
import theme.AppColors
import theme.Dimens

class OrdersListLambda(
    @JvmField val items: List<*>,
    @JvmField val activity: Activity,
    @JvmField val kind: Int,
) : kotlin.Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, position: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Kind 0 expects OrdersData items with a period header and dividers; any other kind
        // expects a Pair whose second holds the orders.
        when (kind) {
            0 -> {
                val itemParent = scope as r0.c_2
                val index = (position as Number).toInt()
                val composer = composerArg as Q0.r_2
                val changed = (changedArg as Number).toInt()
                // Bits 6 carry the scope's change state; when they are zero the composer is asked,
                // and 4 marks it changed, 2 unchanged.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemParent)) 4 else 2) or changed
                } else {
                    changed
                }
                // The index works the same way in bits 0x30: 32 marks it changed, 16 unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // Content is skipped only when the masked flags equal 146 (0x92): both unchanged
                // markers set and bit 1 clear.
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    val data = items[index] as OrdersData
                    composer.W(1120138116)
                    val modifier = androidx.compose.foundation.lazy.a_2.a(itemParent)
                    val measurePolicy = p0.p_2.a(p0.h_2.c, d1.d_2.m, composer, 0)
                    // hash of the composer's current composite key
                    val compositeKey = composer.T
                    // Folds the 64-bit key into an Int, e.g. 0x1_00000002 xor 0x1 = 0x1_00000003,
                    // which truncates to 3.
                    val keyHash = (compositeKey xor (compositeKey ushr 32)).toInt()
                    val localMap: p0_2 = composer.l()
                    val materialized = d1.a_2.c(composer, modifier)
                    val constructor = D1.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, measurePolicy, D1.k.f)
                    Q0.b_2.A(composer, localMap, D1.k.e)
                    val setKeyHash = D1.k.g
                    // The hash is written only when composer.S is set or the stored value differs.
                    if (composer.S || composer.K() != keyHash) {
                        B0.c_2.F(keyHash, composer, keyHash, setKeyHash)
                    }
                    Q0.b_2.A(composer, materialized, D1.k.d)
                    OrderHistorySection.periodHeader(data.period, composer, 0)
                    composer.W(175354592)
                    data.orders.forEachIndexed { orderIndex, element ->
                        val order = element as Order
                        val itemActivity = activity
                        // The click action is rebuilt only when the activity or order changed, or
                        // the slot still holds Q0.m_2.a.
                        val invalid = composer.h(itemActivity) or composer.h(order)
                        var onClick = composer.K()
                        if (invalid || onClick === Q0.m_2.a) {
                            onClick = OpenOrderAction(itemActivity, order, 0)
                            composer.h0(onClick)
                        }
                        OrderCards.orderCard(0, composer, order, null, onClick as Function0<Unit>)
                        // Dividers go between orders only, never after the last one.
                        if (orderIndex != data.orders.size - 1) {
                            // Each branch opens its own group, closed by composer.p(false) below,
                            // so the two layouts keep separate slots.
                            composer.W(287510196)
                            val padding = Dimens.horizontalPadding
                            x2_2.g(
                                androidx.compose.foundation.layout.a_2.o(d1.q_2.b, padding, 0.0f, 2), 1,
                                AppColors.divider, composer, 438, 0
                            )
                        } else {
                            composer.W(271398411)
                        }
                        composer.p(false)
                    }
                    j3_2.S(composer, false, true, false)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                val itemParent = scope as r0.c_2
                val index = (position as Number).toInt()
                val composer = composerArg as Q0.r_2
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.f(itemParent)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if (composer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    // pair.second must be a List, because the separator call casts it to one.
                    val pair = items[index] as Pair<*, *>
                    composer.W(-1949067124)
                    val modifier = androidx.compose.foundation.lazy.a_2.a(itemParent)
                    val measurePolicy = p0.p_2.a(p0.h_2.c, d1.d_2.m, composer, 0)
                    // hash of the composer's current composite key
                    val compositeKey = composer.T
                    // This is the same fold as in kind 0; xor is symmetric, so the swapped
                    // operands give the same result.
                    val keyHash = ((compositeKey ushr 32) xor compositeKey).toInt()
                    val localMap: p0_2 = composer.l()
                    val materialized = d1.a_2.c(composer, modifier)
                    val constructor = D1.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, measurePolicy, D1.k.f)
                    Q0.b_2.A(composer, localMap, D1.k.e)
                    val setKeyHash = D1.k.g
                    if (composer.S || composer.K() != keyHash) {
                        B0.c_2.F(keyHash, composer, keyHash, setKeyHash)
                    }
                    Q0.b_2.A(composer, materialized, D1.k.d)
                    OrderGroupItems.groupHeader(pair, composer, 0)
                    composer.W(-1160555912)
                    (pair.second as Iterable<*>).forEachIndexed { orderIndex, element ->
                        val order = element as Order
                        val itemActivity = activity
                        val invalid = composer.h(itemActivity) or composer.h(order)
                        var onClick = composer.K()
                        if (invalid || onClick === Q0.m_2.a) {
                            onClick = OpenOrderAction(itemActivity, order, 1)
                            composer.h0(onClick)
                        }
                        OrderCards.orderCard(0, composer, order, null, onClick as Function0<Unit>)
                        OrderGroupItems.itemSeparator(orderIndex, pair.second as List<*>, composer, 0)
                    }
                    j3_2.S(composer, false, true, false)
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
