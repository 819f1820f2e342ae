package app.ingredients.ui

import E1.C0_2
import Q0.Z_2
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
): d1.t_2.(Q0.r_2, Int) -> d1.t_2 = { composer, _ ->
    val orientationState: h0_2 = scrollState.f
    composer.W(805428266)
    val layoutDirection = composer.j(C0_2.n)

    val reverseDirection = orientationState.value as u0_2 == u0_2.Vertical || layoutDirection != a2.m_2.Rtl

    val stateChanged = composer.f(scrollState)
    val empty = Q0.m_2.a
    var deltaCallback = composer.K()
    if (stateChanged || deltaCallback === empty) {
        // Rebuilt when scrollState changes or on first composition, so the callback never keeps an
        // old state.
        deltaCallback = w9.d_2(scrollState, 3)
        composer.h0(deltaCallback)
    }
    val updatedCallback = Q0.b_2.z(deltaCallback as Function1<*, *>, composer)

    var scrollableValue = composer.K()
    if (scrollableValue === empty) {
        // Created only on first composition and never replaced. It reads updatedCallback, not
        // deltaCallback.
        val created = D(j7.c_2(updatedCallback, 6))
        composer.h0(created)
        scrollableValue = created
    }
    val scrollable = scrollableValue as K0

    val changed = composer.f(scrollable) or composer.f(scrollState)
    var scrollLogic = composer.K()
    if (changed || scrollLogic === empty) {
        // Recreated whenever the scrollable or scrollState changes.
        scrollLogic = k0_2(scrollable, scrollState)
        composer.h0(scrollLogic)
    }

    val modifier = androidx.compose.foundation.gestures.b_2.b(
        scrollLogic as k0_2,
        orientationState.value as u0_2,
        enabled && scrollState.b.h() != 0.0F,
        reverseDirection,
        interactionSource,
    )
    composer.p(false)
    modifier
}

public fun composedStateClickable(
    enabled: Boolean,
    onClick: () -> Unit,
    state: Z_2,
): d1.t_2.(Q0.r_2, Int) -> d1.t_2 = { composer, _ ->
    composer.W(1702118549)
    val remembered = composer.K()
    val interactionSource = (if (remembered === Q0.m_2.a) B0.c_2.D(composer) else remembered) as n0.l_2
    val modifier = androidx.compose.foundation.d_2.a(
        this, interactionSource, null, false, null, null, ClickAction(enabled, onClick, state), 28
    )
    composer.p(false)
    modifier
}
