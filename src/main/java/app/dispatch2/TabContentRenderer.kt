/*
 * Supplies a three-argument composable lambda that draws one of five contents for resId, chosen by
 * kind: a formatted label, centred button text, a tab indicator, an icon, or plain button text.
 * The composer argument is cast to the runtime Composer, and changed carries the flags that let
 * kinds 1, 3 and the default skip drawing.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.dispatch2

import M0.U0_2
import M0.V3_2
import M0.q0_2
import androidx.compose.runtime.Composer as r_2
import androidx.compose.material3.TabIndicatorModifier
import app.order.ui2.OrderComponents
import theme.AppColors
import theme.AppTypography
import app.ui.UiComponents

class TabContentRenderer(
    val resId: Int,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        when (kind) {
            // Kinds 0 and 2 ignore changed and draw on every call. Here resId becomes the format
            // argument of a fixed string resource.
            0 -> { val c = composer as r_2; UiComponents.textLabel(OrderComponents.formattedString(2132017246, arrayOf<Any>(resId), c), false, c, 0, 2) }
            1 -> {
                val c = composer as r_2
                val flags = changed as Int
                // When c.N returns false nothing is drawn and c.skipToGroupEnd() runs instead.
                if (c.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    app.ui.wrappers.TextComposable.text(OrderComponents.string(resId, c), null, AppColors.buttonText, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, AppTypography.buttonText, c, 384, 12582912, 130042)
                } else {
                    c.skipToGroupEnd()
                }
            }
            // Requires scope to be a V3_2. Its a and b values are combined with resId into the
            // indicator modifier.
            2 -> { val c = composer as r_2; q0_2.b.b(TabIndicatorModifier((scope as V3_2).a, resId, scope.b), 0.0f, AppColors.tabIndicator, c, 384, 2) }
            3 -> {
                val c = composer as r_2
                val flags = changed as Int
                if (c.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Draws the icon with an empty content description.
                    U0_2.a(UiComponents.painter(resId, 0, c), "", null, 0L, c, 48, 12)
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                val c = composer as r_2
                val flags = changed as Int
                if (c.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    app.ui.wrappers.TextComposable.text(OrderComponents.string(resId, c), null, AppColors.buttonText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.buttonText, c, 384, 12582912, 131066)
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
    }
}
