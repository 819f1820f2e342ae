@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.compose.widgets

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth

import E1.S0_2
import Fc.u_2
import M0.B4_2
import M0.E4_2
import M0.x2_2
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.lifecycle.ViewModelProvider
import app.ingredients.ui.C_2
import app.ui7.G_2
import app.ui7.H_2
import p0.e0_2
import p0.g0_2
import java.util.Objects

/**
 * View and Compose helpers of the app's screens. The members that the tree calls are here; the others (copies of
 * libraries' own helpers: CameraX's capture modes, the Facebook SDK's tokens and event mappings, text layout, SQLite,
 * ML model files, and screens' composables over classes that no file declares) are in AppUiHelpersKinds.kt, which is
 * not built.
 */
abstract class AppUiHelpers {
    abstract fun getPreferredHeight(obj: Any?): Float

    abstract fun setValueAt(value: Float, obj: Any?)

    companion object {
        const val NO_FLAGS: Int = 0

        const val NO_INDEX: Int = 0

        /** Hilt's view-model factory of [fragment], over [factory]. */
        @JvmStatic
        fun createFragmentViewModel(
            fragment: Fragment?,
            factory: ViewModelProvider.Factory?
        ): ViewModelProvider.Factory {
            return DefaultViewModelFactories.getFragmentFactory(fragment!!, Objects.requireNonNull(factory))
        }

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view also gives up its layout
            // space.
            view.visibility = if (visible) 0 else 8
        }

        @JvmStatic
        fun TitledSection(
            title: String?,
            helpText: String?,
            helpTextColor: Long,
            currentTextColor: Long,
            onHelpTextClicked: (() -> Unit)?,
            tooltipMessageResource: Int?,
            labelTrailingIcon: List<*>?,
            helpTextAnnotatedString: E4_2?,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1008488336)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(title)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(helpText)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(helpTextColor)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(currentTextColor)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(onHelpTextClicked)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(tooltipMessageResource)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(labelTrailingIcon)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(helpTextAnnotatedString)) 8388608 else 4194304)
            }
            // Gets false only when bit 0 is clear and bits 1, 4, 7, 10, 13, 16, 19 and 22 are all
            // set, one per parameter slot, each at its lower value.
            if (composer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                val insets = p0.d_2.c(0, 13)
                // currentTextColor fills the first colour argument, and helpTextColor fills the
                // other three.
                val barColors = B4_2.c(currentTextColor, helpTextColor, helpTextColor, helpTextColor, composer, 34)
                // The final flags combine helpTextAnnotatedString's slot (bits 22–24 of dirty)
                // with the constant 0xd86.
                M0.i_2.a(
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-218788107, h8.a_2(helpText, title), composer),
                    null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-128727817, f8.l_2(onHelpTextClicked, tooltipMessageResource), composer),
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-2059021408, D3.k(labelTrailingIcon, 19), composer),
                    0.0f,
                    insets,
                    barColors,
                    helpTextAnnotatedString,
                    composer,
                    (dirty and 0x1c00000) or 0xd86,
                    18
                )
            } else {
                composer.skipToGroupEnd()
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = H_2(
                    title,
                    helpText,
                    helpTextColor,
                    currentTextColor,
                    onHelpTextClicked,
                    tooltipMessageResource,
                    labelTrailingIcon,
                    helpTextAnnotatedString,
                    changed
                )
            }
        }

        @JvmStatic
        fun PaddedCardButton(
            modifier: d1.t_2,
            contentPadding: e0_2?,
            colors: J6.c_2?,
            onClick: () -> Unit,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(665485869)
            // contentPadding's slot (bits 4–6) is filled outright with 0x30. modifier's slot comes
            // from changed alone.
            val dirty = changed or 0x30 or (if (composer.changed(colors)) 256 else 128) or (if (composer.changed(onClick)) 2048 else 1024)
            val padding: e0_2?
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val sidePadding = u_2.g
                val bottomPadding = u_2.f
                // Whenever the body runs, padding is rebuilt from u_2.g on three sides and u_2.f
                // on the last. contentPadding is carried over only on the skipped path.
                padding = g0_2(sidePadding, sidePadding, sidePadding, bottomPadding)
                val paddedModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(padding)
                val click = C_2(20, onClick)
                val clickableModifier = d1.a_2.a(paddedModifier, S0_2.a, click)
                val cardColors = x2_2.t(Fc.t_2.u, composer, 6)
                x2_2.b(
                    clickableModifier,
                    androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(app.compose.ComposeResources.dimensionResource(2131166303, composer))),
                    cardColors,
                    null,
                    null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1813281121, r7.i_2(1, colors, modifier), composer),
                    composer,
                    196608,
                    24
                )
            } else {
                composer.skipToGroupEnd()
                padding = contentPadding
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = n7.b_2(
                    modifier,
                    padding,
                    colors,
                    onClick,
                    changed,
                    9,
                    false
                )
            }
        }

        @JvmStatic
        fun TitledSectionOptional(
            title: String,
            helpText: String?,
            helpTextColor: Long,
            currentTextColor: Long,
            onHelpTextClicked: (() -> Unit)?,
            tooltipMessageResource: Int?,
            labelTrailingIcon: List<*>?,
            helpTextAnnotatedString: E4_2?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            defaultMask: Int
        ) {
            composer.startRestartGroup(1319427337)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(title)) 4 else 2) or changed
            } else {
                changed
            }
            // defaultMask bits map to parameters as follows: 2 helpText, 4 helpTextColor, 8
            // currentTextColor, 0x10 onHelpTextClicked, 0x20 tooltipMessageResource, 0x40
            // labelTrailingIcon, 0x80 helpTextAnnotatedString. title has no default bit. A
            // defaulted slot is filled outright and never reaches a composer check.
            val helpTextDefault = defaultMask and 2
            var helpTextValue = helpText
            if (helpTextDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(helpText)) 32 else 16)
            }
            val helpTextColorDefault = defaultMask and 4
            if (helpTextColorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(helpTextColor)) 256 else 128)
            }
            val currentTextColorDefault = defaultMask and 8
            if (currentTextColorDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(currentTextColor)) 2048 else 1024)
            }
            val onHelpTextClickedDefault = defaultMask and 0x10
            var onHelpTextClickedValue = onHelpTextClicked
            if (onHelpTextClickedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(onHelpTextClicked)) 16384 else 8192)
            }
            val tooltipDefault = defaultMask and 0x20
            if (tooltipDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedInstance(tooltipMessageResource)) 131072 else 65536)
            }
            val iconsDefault = defaultMask and 0x40
            if (iconsDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(labelTrailingIcon)) 1048576 else 524288)
            }
            val annotatedDefault = defaultMask and 0x80
            if (annotatedDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(helpTextAnnotatedString)) 8388608 else 4194304)
            }
            var helpTextColorValue = helpTextColor
            var currentTextColorValue = currentTextColor
            val annotatedValue: E4_2?
            val iconsValue: List<*>?
            val tooltipValue: Int?
            if (composer.shouldExecute((dirty and 0x492493) != 4793490, dirty and 1)) {
                // The defaults are null for the text, callback, tooltip, icons and annotated
                // string. The help text colour defaults to Fc.t_2.C and the current text colour to
                // Fc.t_2.J.
                if (helpTextDefault != 0) {
                    helpTextValue = null
                }
                if (helpTextColorDefault != 0) {
                    helpTextColorValue = Fc.t_2.C
                }
                if (currentTextColorDefault != 0) {
                    currentTextColorValue = Fc.t_2.J
                }
                if (onHelpTextClickedDefault != 0) {
                    onHelpTextClickedValue = null
                }
                tooltipValue = if (tooltipDefault != 0) null else tooltipMessageResource
                iconsValue = if (iconsDefault != 0) null else labelTrailingIcon
                annotatedValue = if (annotatedDefault != 0) null else helpTextAnnotatedString
                // dirty and 0x1fffffe drops bit 0 and every bit above the eight parameter slots
                // (bits 1–24) before the flags are passed on.
                TitledSection(
                    title,
                    helpTextValue,
                    helpTextColorValue,
                    currentTextColorValue,
                    onHelpTextClickedValue,
                    tooltipValue,
                    iconsValue,
                    annotatedValue,
                    composer,
                    dirty and 0x1fffffe
                )
            } else {
                // When skipped, the raw arguments are kept as they are, and G_2 receives them
                // together with defaultMask.
                composer.skipToGroupEnd()
                annotatedValue = helpTextAnnotatedString
                tooltipValue = tooltipMessageResource
                iconsValue = labelTrailingIcon
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = G_2(
                    title,
                    helpTextValue,
                    helpTextColorValue,
                    currentTextColorValue,
                    onHelpTextClickedValue,
                    tooltipValue,
                    iconsValue,
                    annotatedValue,
                    changed,
                    defaultMask
                )
            }
        }

        // Adds to the existing margin, so repeated calls accumulate. The value is added as given,
        // with no dp conversion. layoutParams must be MarginLayoutParams, or the cast throws.
        @JvmStatic
        fun addBottomMargin(marginDp: Int, view: View) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin += marginDp
        }

        @JvmStatic
        fun setVerticalPadding(
            view: View,
            topPaddingDp: Int,
            bottomPaddingDp: Int,
            mask: Int
        ) {
            // Bit 2 of mask drops the top amount and bit 8 drops the bottom one. Both amounts add
            // to the current padding. Example: mask 2, top 8 and bottom 4 adds only 4 at the
            // bottom.
            val top = if ((mask and 2) != 0) 0 else topPaddingDp
            val bottom = if ((mask and 8) != 0) 0 else bottomPaddingDp
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + top, view.paddingRight,
                view.paddingBottom + bottom
            )
        }

        @JvmStatic
        fun addTopMargin(marginDp: Int, view: View) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin += marginDp
        }

        /** Hilt's view-model factory of [owner], over [factory]. */
        @JvmStatic
        fun createViewModelFor(
            owner: ComponentActivity?,
            factory: ViewModelProvider.Factory?
        ): ViewModelProvider.Factory {
            return DefaultViewModelFactories.getActivityFactory(owner!!, Objects.requireNonNull(factory))
        }
    }
}
