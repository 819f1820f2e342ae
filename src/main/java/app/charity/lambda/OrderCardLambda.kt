package app.charity.lambda

import ordercard.OrderCards
import orderstate.OrderStateViews
import theme.AppColors

/**
 * Kind 0 builds the state row and the card frame. Kind 1 builds only the card content and is
 * created by kind 0 with the same fields.
 */
class OrderCardLambda(
    val orderHolder: CharityMainViewState,
    val onAction: Function0<*>,
    val onClick: Function0<*>,
    val onDetail: Function0<*>,
    val onOpen: Function0<*>,
    val showHint: Boolean,
    val kind: Int,
) : kotlin.Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        if (kind == 0) {
            val composerImpl = composer as Q0.r_2
            val changedFlags = changed as Int
            // Skips recomposition when nothing the content reads has changed
            if (composerImpl.N(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                val modifier = d1.q_2.b
                val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 4f)
                // Outer column layout node
                val columnPolicy = p0.p_2.a(p0.h_2.c, d1.d_2.m, composerImpl, 0)
                val keyHash = composerImpl.T
                val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composerImpl.l()
                val materialized = d1.a_2.c(composerImpl, paddedModifier)
                val nodeFactory = D1.k.b
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                val setMeasurePolicy = D1.k.f
                Q0.b_2.A(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = D1.k.e
                Q0.b_2.A(composerImpl, localMap, setLocalMap)
                val setKeyHash = D1.k.g
                if (composerImpl.S || composerImpl.K() != compositeKey) {
                    B0.c_2.F(compositeKey, composerImpl, compositeKey, setKeyHash)
                }
                val setModifier = D1.k.d
                Q0.b_2.A(composerImpl, materialized, setModifier)
                val rowArrangement = p0.h_2.e
                // Top and bottom padding of the state row, in dp.
                val rowPadding = 10f
                val rowModifier = androidx.compose.foundation.layout.d_2.d(
                    androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, rowPadding, 0.0f, rowPadding, 5),
                    1.0f,
                )
                // Row holding the order state
                val rowPolicy = p0.n0_2.a(rowArrangement, d1.d_2.j, composerImpl, 6)
                val rowKeyHash = composerImpl.T
                val rowCompositeKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocalMap = composerImpl.l()
                val rowMaterialized = d1.a_2.c(composerImpl, rowModifier)
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                Q0.b_2.A(composerImpl, rowPolicy, setMeasurePolicy)
                Q0.b_2.A(composerImpl, rowLocalMap, setLocalMap)
                if (composerImpl.S || composerImpl.K() != rowCompositeKey) {
                    B0.c_2.F(rowCompositeKey, composerImpl, rowCompositeKey, setKeyHash)
                }
                Q0.b_2.A(composerImpl, rowMaterialized, setModifier)
                composerImpl.W(-1692603676)
                val state = orderHolder
                val order = state.order
                // Donation orders show the donation header instead of the state chip. Each branch
                // opens its own group and closes it before the branches rejoin.
                if (order.isDonation) {
                    composerImpl.W(-870186595)
                    OrderCards.donationHeader(0, composerImpl)
                    composerImpl.p(false)
                } else {
                    composerImpl.W(-870089286)
                    OrderStateViews.orderStateChip(order.state, true, true, composerImpl, 432)
                    composerImpl.p(false)
                }
                // The first p(false) ends the group opened before the branch; p(true) then ends
                // the row.
                composerImpl.p(false)
                composerImpl.p(true)
                M0.x2_2.b(
                    androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                    x0.g_2.b(12),
                    M0.x2_2.t(AppColors.cardBackground, composerImpl, 6),
                    null,
                    null,
                    Y0.g_2.e(
                        -764709687,
                        OrderCardLambda(state, onAction, onClick, onDetail, onOpen, showHint, 1),
                        composerImpl,
                    ),
                    composerImpl,
                    196614,
                    24,
                )
                composerImpl.p(true)
            } else {
                composerImpl.Q()
            }
            return Unit
        } else {
            val composerImpl = composer as Q0.r_2
            val changedFlags = changed as Int
            if (composerImpl.N(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                // No item list is passed here, unlike the charity main content in
                // LoyaltyCardLambda.
                OrderCards.orderCardContent(
                    orderHolder, onAction, onClick, onDetail,
                    onOpen, showHint, null, composerImpl, 0, 64,
                )
            } else {
                composerImpl.Q()
            }
            return Unit
        }
    }
}
