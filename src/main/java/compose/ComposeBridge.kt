/*
 * Bridges from compiled-form Compose calls to the real library composables.
 *
 * The first commit calls library composables in compiled form, with the composer and the
 * $changed/$default ints passed explicitly (`app.ui.wrappers.IconComposable.icon(painter, null, modifier, tint, composer, 3504, 0)`),
 * under names that no library holds. Kotlin can't pass a composer to a source-form composable,
 * and Java can't name one whose JVM name is mangled. So each such missing name is a class in the
 * package the code names, holding just the members called, and each member hands on to the real
 * composable through [callComposable] (or [composeValue] where it returns a value):
 *
 *     object U0_2 {
 *         @JvmStatic fun a(painter: Painter, description: String?, modifier: Modifier, tint: Color,
 *                          composer: Composer, changed: Int, default: Int) =
 *             callComposable(composer) { Icon(painter, description, modifier, tint) }
 *     }
 *
 * A bit set in `default` means "use the composable's own default" for that parameter:
 * pass `if (default and 4 != 0) Modifier else modifier` where callers rely on it.
 * The `changed` flags belong to the caller's parameters, not to the lambda: they are not handed on.
 */
package compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Runs [content] in the composition of [composer], as its compiled form would be called. */
@Suppress("UNCHECKED_CAST")
fun callComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** Runs [content] in the composition of [composer] and returns what it computes. */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer, 0)

/** A length that compiled-form code holds as a raw float (or int) of dp, or already as a [Dp]. */
fun dp(value: Float): Dp = Dp(value)
fun dp(value: Int): Dp = Dp(value.toFloat())
fun dp(value: Dp): Dp = value

/** A colour that compiled-form code holds packed in a long, or already as a [Color]. */
fun color(value: Long): Color = Color(value.toULong())
fun color(value: Color): Color = value
