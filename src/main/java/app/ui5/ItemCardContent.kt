package app.ui5

import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.item.response.ItemMnuV2

import designsystem.Dimens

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
) : kotlin.Function3<p0.r_2, Q0.r_2, Int, Unit> {

    override fun invoke(
        it: p0.r_2,
        composer: Q0.r_2,
        changed: Int,
    ) {
        // When this check fails, the whole body is skipped and only composer.Q() runs.
        if (composer.N(changed and 1, changed and 0x11 != 16)) {
            val cardPadding = Dimens.cardPadding
            val modifier = d1.q_2.b
            val paddedModifier = androidx.compose.foundation.layout.a_2.q(modifier, cardPadding, cardPadding, 0.0f, cardPadding, 4)
            val measurePolicy = p0.n0_2.a(p0.h_2.a, d1.d_2.k, composer, 48)
            val compositeKey = composer.T
            // Folds the 64-bit key into an Int by XOR-ing its high and low halves. For example,
            // 0x1_00000002 becomes 3.
            val keyHash = (compositeKey xor (compositeKey ushr 32)).toInt()
            val localMap = composer.l()
            val materializedModifier = d1.a_2.c(composer, paddedModifier)
            // Emits the row's layout node, creating it only while inserting.
            composer.a0()
            if (composer.S) {
                composer.k(D1.k.b)
            } else {
                composer.k0()
            }
            Q0.b_2.A(composer, measurePolicy, D1.k.f)
            Q0.b_2.A(composer, localMap, D1.k.e)
            // The hash is written only while inserting or when the stored one differs, so
            // unchanged rows skip the write.
            if (composer.S || composer.K() != keyHash) {
                B0.c_2.F(keyHash, composer, keyHash, D1.k.g)
            }
            Q0.b_2.A(composer, materializedModifier, D1.k.d)
            ItemCardComponents.ItemDetails(
                item.getItem(),
                padding,
                composer,
                48,
            )
            // The spacer sits between the details and the quantity controls, so their order here
            // is the on-screen order.
            p0.d_2.b(
                composer,
                androidx.compose.foundation.layout.d_2.m(modifier, Dimens.contentSpacing),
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
            composer.p(true)
        } else {
            composer.Q()
        }
    }
}
