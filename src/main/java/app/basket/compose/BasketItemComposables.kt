/*
 * Composes one basket item as a swipe-to-dismiss row followed by a spacer, and skips that work
 * when Compose reports no parameter change. Two remembered states hold the basket manager and a
 * dismissed flag, and both go to ConfirmDismissAction and DismissEffect. The swipe state reaches
 * the confirm callback and the background content through a shared ref. DismissEffect is handed to
 * launchedEffect together with the current dismissed value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.basket.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import M0.u3_2
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxState as x3_2
import androidx.compose.material3.SwipeToDismissBoxValue as y3_2
import androidx.compose.runtime.State as Y0_2
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.ScopeUpdateScope as v0_2
import app.basket.BasketState
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import confirm.ConfirmDismissAction
import androidx.compose.ui.Modifier as t_2
import kotlin.jvm.internal.Ref
import swipe.DismissEffect
import theme.Dimens
import threshold.PositionalThreshold

object BasketItemComposables {
    // Basket item row that can be swiped away to dismiss it
    @JvmStatic
    fun renderBasketItem(
        item: BasketItem,
        basketManager: BasketManager,
        count: Int,
        callback: BasketState,
        onItemAction: kotlin.Function3<Any?, Any?, Any?, Any?>?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1666095144)
        // Each parameter adds one of two bits: 4, 32, 256, 2048 or 16384 when Compose sees it
        // changed, and 2, 16, 128, 1024 or 8192 when it does not. The callback is compared by
        // instance rather than by equality.
        val dirty = changed or (if (composer.changed(item)) 4 else 2) or (if (composer.changed(basketManager)) 32 else 16) or
            (if (composer.changed(count)) 256 else 128) or (if (composer.changedInstance(callback)) 2048 else 1024) or
            (if (composer.changed(onItemAction)) 16384 else 8192)
        // The body runs unless all five "unchanged" bits are set and bit 0 is clear. For example,
        // with changed = 0 and nothing new, dirty is 2|16|128|1024|8192 = 9362, which matches the
        // test and skips to the group end.
        if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
            var rememberedObject = composer.rememberedValue()
            val empty: Any = androidx.compose.runtime.Composer.Empty
            if (rememberedObject === empty) {
                // This is stored only on the first composition, so later calls with a different
                // basketManager do not replace the remembered value.
                rememberedObject = app.compose.snapshot.ComposeUtils.mutableStateOf(basketManager)
                composer.updateRememberedValue(rememberedObject)
            }
            val managerState = rememberedObject as Z_2<Any?>
            var rememberedObject2 = composer.rememberedValue()
            if (rememberedObject2 === empty) {
                rememberedObject2 = app.compose.snapshot.ComposeUtils.mutableStateOf(false)
                composer.updateRememberedValue(rememberedObject2)
            }
            val dismissedState: Y0_2<Any?> = rememberedObject2 as Z_2<Any?>
            // The confirm callback must exist before the swipe state that uses it, so it gets this
            // empty ref and the state is stored into it afterwards.
            val ref = Ref.ObjectRef<Any?>()
            val confirmValueChange = ConfirmDismissAction(11, ref, item, managerState, dismissedState)
            var rememberedThreshold = composer.rememberedValue()
            if (rememberedThreshold === empty) {
                // The threshold is created once and reused, so the swipe state gets the same
                // threshold instance on every recomposition.
                rememberedThreshold = PositionalThreshold(6)
                composer.updateRememberedValue(rememberedThreshold)
            }
            val positionalThreshold = rememberedThreshold as (Float) -> Float
            val initialValue = y3_2.Settled
            val swipeState: x3_2 = compose.composeValue(composer) {
                rememberSwipeToDismissBoxState(initialValue, confirmValueChange, positionalThreshold)
            }
            // The ref must be filled before the row is composed, because SwipeDismissContent in
            // mode 0 casts ref.element to the swipe state and a null value would fail that cast.
            ref.element = swipeState
            val padding = Dimens.paddingM
            val companion = androidx.compose.ui.Modifier
            val rowModifier: t_2 = companion.padding(horizontal = compose.dp(padding))
            u3_2.a(
                swipeState,
                app.compose.snapshot.ComposeUtils.rememberComposableLambda(1416431354, SwipeDismissContent(ref, 0), composer),
                rowModifier,
                false,
                false,
                false,
                null,
                app.compose.snapshot.ComposeUtils.rememberComposableLambda(608935220, BasketItemContent(item, basketManager, count, callback, onItemAction), composer),
                composer,
                12586424,
            )
            // The spacer uses the same paddingM size as the row's horizontal padding.
            app.compose.layout.Layouts.spacer(composer, companion.size(compose.dp(padding)))
            val dismissed = dismissedState.value as Boolean
            // The effect is rebuilt when item changes or when the callback bits equal 2048, the
            // changed-instance bit set above. Otherwise the remembered DismissEffect is reused.
            val effectChanged = composer.changed(item) or ((dirty and 0x1c00) == 2048)
            var rememberedEffect = composer.rememberedValue()
            if (effectChanged || rememberedEffect === empty) {
                val effect = DismissEffect(item, callback, dismissedState, managerState, null, 3)
                composer.updateRememberedValue(effect)
                rememberedEffect = effect
            }
            app.compose.snapshot.ComposeUtils.launchedEffect(composer, dismissed, rememberedEffect as Function2<*, *, *>)
        } else {
            composer.skipToGroupEnd()
        }
        val scope: v0_2? = composer.endRestartGroup()
        // A non-null scope means this group can recompose on its own. The restarter repeats the
        // call with the same arguments and the original changed flags.
        if (scope != null) {
            scope.updateScope(BasketItemRestarter(item, basketManager, count, callback, onItemAction, changed, 0) as (androidx.compose.runtime.Composer, Int) -> Unit)
        }
    }
}
