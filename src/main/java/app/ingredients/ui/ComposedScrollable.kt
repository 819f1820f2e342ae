package app.ingredients.ui

import E1.C0_2
import androidx.compose.runtime.MutableState as Z_2
import Q0.h0_2
import l0.D
import l0.K0
import l0.u0_2
import y0.k0_2
import y0.l0_2

/**
 * Scrolling is on only when enabled is true and b.h() is non-zero. The direction is reversed for
 * vertical orientation or for any non-RTL layout.
 */
public fun composeScrollable(
    scrollState: l0_2,
    enabled: Boolean,
    interactionSource: n0.l_2,
): d1.t_2.(androidx.compose.runtime.Composer, Int) -> d1.t_2 = { composer, _ ->
    val orientationState: h0_2 = scrollState.f
    composer.startReplaceGroup(805428266)
    val layoutDirection = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalLayoutDirection)

    val reverseDirection = orientationState.value as u0_2 == u0_2.Vertical || layoutDirection != androidx.compose.ui.unit.LayoutDirection.Rtl

    val stateChanged = composer.changedInstance(scrollState)
    val empty = androidx.compose.runtime.Composer.Empty
    var deltaCallback = composer.rememberedValue()
    if (stateChanged || deltaCallback === empty) {
        // Rebuilt when scrollState changes or on first composition, so the callback never keeps an
        // old state.
        deltaCallback = w9.d_2(scrollState, 3)
        composer.updateRememberedValue(deltaCallback)
    }
    val updatedCallback = app.compose.snapshot.ComposeUtils.rememberUpdatedState(deltaCallback as Function1<*, *>, composer)

    var scrollableValue = composer.rememberedValue()
    if (scrollableValue === empty) {
        // Created only on first composition and never replaced. It reads updatedCallback, not
        // deltaCallback.
        val created = D(j7.c_2(updatedCallback, 6))
        composer.updateRememberedValue(created)
        scrollableValue = created
    }
    val scrollable = scrollableValue as K0

    val changed = composer.changedInstance(scrollable) or composer.changedInstance(scrollState)
    var scrollLogic = composer.rememberedValue()
    if (changed || scrollLogic === empty) {
        // Recreated whenever the scrollable or scrollState changes.
        scrollLogic = k0_2(scrollable, scrollState)
        composer.updateRememberedValue(scrollLogic)
    }

    val modifier = androidx.compose.foundation.gestures.b_2.b(
        scrollLogic as k0_2,
        orientationState.value as u0_2,
        enabled && scrollState.b.h() != 0.0F,
        reverseDirection,
        interactionSource,
    )
    composer.endReplaceGroup()
    modifier
}

public fun composedStateClickable(
    enabled: Boolean,
    onClick: () -> Unit,
    state: Z_2<Any?>,
): d1.t_2.(androidx.compose.runtime.Composer, Int) -> d1.t_2 = { composer, _ ->
    composer.startReplaceGroup(1702118549)
    val remembered = composer.rememberedValue()
    val interactionSource = (if (remembered === androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2
    val modifier = androidx.compose.foundation.d_2.a(
        this, interactionSource, null, false, null, null, ClickAction(enabled, onClick, state), 28
    )
    composer.endReplaceGroup()
    modifier
}
