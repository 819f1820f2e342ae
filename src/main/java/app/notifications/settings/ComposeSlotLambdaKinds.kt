/*
 * Picks a two-argument function by index. Most branches cast first to the Compose Composer and
 * emit through it: either one element (a text, icon, label, banner or loading indicator) behind a
 * test on the Int second, or a component called with fixed flags. A few compute instead:
 * serializer lookups for a class and its type arguments, a rounding of first / 2, an offset from a
 * width and a layout direction, and a pair of values read from a state. Indexes without a branch
 * (3, 22 and any above 28) fall to the last one, which shows the empty content.
 */
package app.notifications.settings

import androidx.compose.foundation.layout.size
import I.p_2
import M0.A3_2
import M0.U0_2
import Q0.b_2
import androidx.compose.runtime.Composer as r_2
import androidx.compose.ui.unit.LayoutDirection as m_2
import androidx.compose.ui.ZIndexElement
import banners.BannerComponents
import cards.CardComponents
import collapsing.CollapsingHeaderState
import com.google.android.gms.internal.measurement.D1_2
import components.CommonComponents
import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import labels.LabelComponents
import loading.LoadingComponents
import r0.y_2
import sections.SectionComponents
import texts.TextComponents
import theme.AppColors
import theme.AppTypography

/**
 * ComposeSlotLambda's indexes that the tree does not start: slots over composables and states that no file
 * declares, and copies of kotlinx.serialization's and Compose's own lambdas (the serializer lookup, the
 * lazy layout's saver) that call their private, renamed members. Left out of the build (build/excluded.txt).
 */
@Suppress("UNCHECKED_CAST")
internal fun composeSlotLambdaIndex(index: Int, first: Any?, second: Any?): Any? = when (index) {
        0 -> (first as r_2).run {
            val changed = second as Int
            // The test is passed the two low bits of changed: changed and 1, and whether changed
            // and 3 differs from 2. For example, changed = 2 passes 0 and false, while changed = 3
            // passes 1 and true. Only when the test fails does the branch call Q() instead of
            // emitting.
            if (N(changed and 1, (changed and 3) != 2)) {
                app.ui.wrappers.TextComposable.text(af.g_2.a0(2132017540, this), null, AppColors.headingTextColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.heading, this, 384, 12582912, 131066)
            } else {
                Q()
            }
            Unit
        }
        1 -> (first as KClass<*>).let { kClass ->
            val types = second as List<*>
            // The !! turns a null result of the first lookup into a NullPointerException. Indexes
            // 1 and 2 differ in the number passed with the types, 4 or 5.
            val serializers = yd.f_2.R(qj.d_2.a, types, true)!!
            yd.f_2.H(kClass, serializers, Tc.h_2(types, 4))
        }
        2 -> (first as KClass<*>).let { kClass ->
            val types = second as List<*>
            val serializers = yd.f_2.R(qj.d_2.a, types, true)!!
            val serializer: KSerializer<*>? = yd.f_2.H(kClass, serializers, Tc.h_2(types, 5))
            // Only a non-null serializer is wrapped; a null one is returned as null.
            if (serializer != null) wd.h_2.o(serializer) else null
        }
        // Indexes 4 and 5 differ only in the flags passed, 1 or 7.
        4 -> (first as r_2).run { D1_2.p(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), this); Unit }
        5 -> (first as r_2).run { D1_2.q(app.compose.snapshot.ComposeUtils.updateChangedFlags(7), this); Unit }
        6 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                CommonComponents.IconMessage(ZIndexElement(1f), 2132017185, 2131231881, true, this, 3510)
            } else {
                Q()
            }
            Unit
        }
        // Item callback that ignores both arguments.
        7 -> Unit
        8 -> (first as r_2).run { SectionComponents.SectionContent(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), this); Unit }
        9 -> (first as r_2).run { CardComponents.CardContent(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), this); Unit }
        // Indexes 10 and 11 draw the same loading indicator, sized by A3_2.a in dp.
        10, 11 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                LoadingComponents.LoadingIndicator(androidx.compose.ui.Modifier.size(compose.dp(A3_2.a)), this, 0)
            } else {
                Q()
            }
            Unit
        }
        12 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                app.ui.wrappers.TextComposable.text(af.g_2.a0(2132017533, this), null, AppColors.headingTextColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.heading, this, 384, 12582912, 131066)
            } else {
                Q()
            }
            Unit
        }
        13 -> (first as r_2).run {
            val changed = second as Int
            // Draws nothing: when the test fails it calls Q(), otherwise it returns at once; 27
            // and 28 do the same.
            if (!N(changed and 1, (changed and 3) != 2)) {
                Q()
            }
            Unit
        }
        14 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                // Indexes 14 and 15 draw the same tinted icon and differ only in the drawable
                // resource.
                U0_2.a(app.compose.ComposeResources.painterResource(2131231834, 6, this), null, null, AppColors.iconColor, this, 3120, 4)
            } else {
                Q()
            }
            Unit
        }
        15 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                U0_2.a(app.compose.ComposeResources.painterResource(2131231861, 6, this), null, null, AppColors.iconColor, this, 3120, 4)
            } else {
                Q()
            }
            Unit
        }
        16 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                // Indexes 16 and 17 differ only in colour: the icon colour here, the accent colour
                // next.
                LabelComponents.ColoredLabel(AppColors.iconColor, 2132019780, AppColors.iconColor, this, 438)
            } else {
                Q()
            }
            Unit
        }
        17 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                LabelComponents.ColoredLabel(AppColors.accentColor, 2132019781, AppColors.accentColor, this, 438)
            } else {
                Q()
            }
            Unit
        }
        18 -> (first as r_2).run { LabelComponents.LabelContent(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), this); Unit }
        19 -> (first as r_2).run { LabelComponents.LabelRow(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), this); Unit }
        // Rounds first / 2 half up: 5 gives 2.5 and then 3, while -5 gives -2.5 and then -2.
        20 -> Math.round(0f + 1f * ((first as Int - 0) / (2f - 0f)))
        // The factor is 0 for left-to-right and 2 otherwise. So left-to-right always gives 0, and
        // right-to-left gives first back: 7 gives 2 × 3.5 = 7.
        21 -> Math.round((1 + (if ((second as m_2) != m_2.Ltr) -1f * -1 else -1f)) * ((first as Int) / 2f))
        // Emits the banner with null as its first argument.
        23 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                BannerComponents.Banner(null, this, 0)
            } else {
                Q()
            }
            Unit
        }
        24 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                // Body colour and typography here, where 0 and 12 use the heading's.
                app.ui.wrappers.TextComposable.text(af.g_2.a0(2132020011, this), null, AppColors.bodyTextColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body, this, 384, 12582912, 131066)
            } else {
                Q()
            }
            Unit
        }
        25 -> (first as r_2).run {
            val changed = second as Int
            if (N(changed and 1, (changed and 3) != 2)) {
                p_2.e(app.compose.ComposeResources.painterResource(2131231855, 6, this), null, null, null, null, 0f, null, this, 48, 124)
            } else {
                Q()
            }
            Unit
        }
        // first is only cast, never read; the result is a two-element list of the values read
        // through second's e.b and e.c.
        26 -> (first as a1.b_2).let { (second as y_2).let { sp -> listOf(sp.e.b.h(), sp.e.c.h()) } }
        27, 28 -> (first as r_2).run {
            val changed = second as Int
            if (!N(changed and 1, (changed and 3) != 2)) {
                Q()
            }
            Unit
        }
        else -> (first as r_2).run { CommonComponents.EmptyContent(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), this); Unit }

}
