@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.wrappers

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import compose.callComposable
import compose.composeValue

/**
 * Animation specs, Material 3 Card and Divider in compiled form (see compose/ComposeBridge.kt). A bit set in `default`
 * leaves that argument at the library's default.
 */
object AnimationSpecs {
    /** tween(durationMillis, delayMillis, easing): bit 1 delay, bit 2 easing. */
    @JvmStatic fun <T> tween(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<T> =
        TweenSpec(durationMillis, if (default and 2 != 0) 0 else delayMillis, if (default and 4 != 0 || easing == null) FastOutSlowInEasing else easing)

    /** fadeIn(animationSpec): bit 0 the spec, bit 1 the initial alpha. */
    @JvmStatic fun fadeIn(animationSpec: FiniteAnimationSpec<Float>?, default: Int): EnterTransition =
        fadeIn(if (default and 1 != 0 || animationSpec == null) spring(stiffness = Spring.StiffnessMediumLow) else animationSpec)

    @JvmStatic fun fadeOut(animationSpec: FiniteAnimationSpec<Float>?, default: Int): ExitTransition =
        fadeOut(if (default and 1 != 0 || animationSpec == null) spring(stiffness = Spring.StiffnessMediumLow) else animationSpec)

    @JvmStatic fun cardColors(containerColor: Color, composer: Composer, changed: Int): CardColors =
        composeValue(composer) { CardDefaults.cardColors(containerColor = containerColor) }

    /** A card's elevation at rest; `default` bits 1-5 leave pressed, focused, hovered, dragged and disabled at a filled card's. */
    @JvmStatic fun cardElevation(defaultElevation: Float, pressedElevation: Float, focusedElevation: Float, hoveredElevation: Float, default: Int): CardElevation =
        CardElevation(
            Dp(defaultElevation), Dp(if (default and 2 != 0) 0f else pressedElevation), Dp(if (default and 4 != 0) 0f else focusedElevation),
            Dp(if (default and 8 != 0) 1f else hoveredElevation), Dp(6f), Dp(0f),
        )

    /** Card(modifier, shape, colors, elevation, border, content): bit 4 the border. */
    @JvmStatic fun card(
        modifier: Modifier, shape: Shape, colors: CardColors, elevation: CardElevation, border: BorderStroke?,
        content: Function3<ColumnScope, Composer, Int, Unit>, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        Card(modifier, shape, colors, elevation, if (default and 16 != 0) null else border) { content(this, currentComposer, 0) }
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content): bits 2-4 leave enabled, colors and the interaction source at their defaults. */
    @JvmStatic fun iconButton(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: IconButtonColors?, interactionSource: MutableInteractionSource?,
        content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        IconButton(onClick, modifier, default and 4 != 0 || enabled, if (default and 8 != 0 || colors == null) IconButtonDefaults.iconButtonColors() else colors,
            if (default and 16 != 0) null else interactionSource) { content(currentComposer, 0) }
    }

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content): bit 2 enabled; bits 5-8 the rest. */
    @JvmStatic fun button(
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?,
        content: Function3<RowScope, Composer, Int, Unit>, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        Button(onClick, modifier, default and 4 != 0 || enabled, shape, colors, if (default and 32 != 0) ButtonDefaults.buttonElevation() else elevation,
            if (default and 64 != 0) null else border, if (default and 128 != 0 || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            if (default and 256 != 0) null else interactionSource) { content(this, currentComposer, 0) }
    }

    /** HorizontalDivider(modifier, thickness, color). */
    @JvmStatic fun divider(modifier: Modifier, thickness: Float, color: Color, composer: Composer, changed: Int, default: Int) =
        callComposable(composer) { HorizontalDivider(modifier, Dp(thickness), color) }

    @JvmStatic fun divider(modifier: Modifier, thickness: Float, color: Color, composer: Composer, changed: Int) =
        divider(modifier, thickness, color, composer, changed, 0)

    /** The thickness as a whole number of dp. */
    @JvmStatic fun divider(modifier: Modifier, thickness: Int, color: Color, composer: Composer, changed: Int, default: Int) =
        divider(modifier, thickness.toFloat(), color, composer, changed, default)

    /** The painter of a drawable resource, in source form. */
    @Composable
    fun iconPainter(id: Int): Painter = painterResource(id)
}

/** A tween spec under the name the code gives its constructor: duration, delay, easing, and the defaults' bits. */
fun ConfigValue(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<Float> =
    AnimationSpecs.tween(durationMillis, delayMillis, easing, default)
