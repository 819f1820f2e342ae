/*
 * Lets callers in compiled form draw Material 3 Text. For each argument, a bit mask chooses
 * between the caller's value and Text's own default. The overload that takes a long colour unpacks
 * it and forwards to the Color overload. provideTextStyle runs its content under a given style, so
 * nested text inherits it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.wrappers

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import compose.callComposable

/**
 * Material 3 Text in compiled form (see compose/ComposeBridge.kt). The arguments are Text's, less the ones that no
 * caller sets; `default` keeps Text's own bit for each (color 2, fontSize 4, fontWeight 6, letterSpacing 8,
 * textDecoration 9, textAlign 10, lineHeight 11, overflow 12, softWrap 13, maxLines 14, minLines 15, onTextLayout 16,
 * style 17).
 */
object TextComposable {
    /**
     * The packed longs (fontSize, letterSpacing, lineHeight) become TextUnits only when their bit
     * is clear. A set bit gives TextUnit.Unspecified instead, so Text takes the size from the
     * style.
     */
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = callComposable(composer) {
        // True when the caller supplied the argument. For example, default = 4 sets 1 shl 2, which
        // leaves color at Color.Unspecified; default = 0 uses every value passed.
        fun set(bit: Int) = default and (1 shl bit) == 0
        // softWrap is always true while bit 13 is set. style falls back to LocalTextStyle.current
        // both when bit 17 is set and when style is null. fontWeight, textDecoration and textAlign
        // pass through as given, because null is already Text's default for them. TextUnit(long)
        // and TextOverflow(int) are internal constructors, reached through the file's suppression.
        Text(
            text, modifier ?: Modifier, if (set(2)) color else Color.Unspecified,
            fontSize = if (set(4)) TextUnit(fontSize) else TextUnit.Unspecified, fontWeight = fontWeight,
            letterSpacing = if (set(8)) TextUnit(letterSpacing) else TextUnit.Unspecified,
            textDecoration = textDecoration, textAlign = textAlign,
            lineHeight = if (set(11)) TextUnit(lineHeight) else TextUnit.Unspecified,
            overflow = if (set(12)) TextOverflow(overflow) else TextOverflow.Clip, softWrap = !set(13) || softWrap,
            maxLines = if (set(14)) maxLines else Int.MAX_VALUE, minLines = if (set(15)) minLines else 1,
            onTextLayout = onTextLayout, style = if (set(17) && style != null) style else LocalTextStyle.current,
        )
    }

    /** The same with the colour packed in a long, as Java callers and values computed in compiled form hand it. */
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = text(text, modifier, Color(color.toULong()), fontSize, fontWeight, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)

    /** Source-form calls with named arguments. */
    @Composable
    fun text(
        text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, textAlign: TextAlign? = null,
        style: TextStyle = LocalTextStyle.current,
    ) = Text(text, modifier, color, textAlign = textAlign, style = style)

    /**
     * ProvideTextStyle merges the style into the current LocalTextStyle, then calls content with
     * the composer current inside it and flags 0.
     */
    @JvmStatic fun provideTextStyle(style: TextStyle, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) =
        callComposable(composer) { ProvideTextStyle(style) { content(androidx.compose.runtime.currentComposer, 0) } }
}
