/*
 * Maps style ranges one call at a time, keyed by kind; only kind 16 is handled and any other kind
 * throws. The caller's boolean flag carries state between calls, so a SpanStyle range directly
 * after one equal to the target, with the same bounds, gets the replacement style.
 */
package app.manufacturer

import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString.Range as StyleRange

class ActionHandler(first: Any?, second: Any?, third: Any?, val kind: Int) : Function1<Any?, Any?> {
    val first: Any? = first
    val second: Any? = second
    val third: Any? = third

    /**
     * Kind 16 returns a StyleRange (a span range restyled). The other kinds are in ActionHandlerKinds.kt.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            16 -> {
                val previousMatched = first as Ref.BooleanRef
                val targetRange = second as StyleRange<*>
                val replacementStyle = third as SpanStyle?
                val range = p1 as StyleRange<*>
                val mappedRange: StyleRange<*>
                // Example: target (s, 2, 5). Calling on (s, 2, 5) sets the flag, so a following
                // SpanStyle range over 2..5 is rebuilt with replacementStyle, or a default
                // SpanStyle if that is null.
                if (previousMatched.element) {
                    val rangeItem = range.item
                    val end = range.end
                    val start = range.start
                    if (rangeItem is SpanStyle && start == targetRange.start && end == targetRange.end) {
                        val style = replacementStyle ?: SpanStyle()
                        mappedRange = StyleRange(style, start, end)
                    } else {
                        mappedRange = range
                    }
                } else {
                    mappedRange = range
                }
                // Updated after the check, so it affects only the next call; the ranges must be
                // passed in order.
                previousMatched.element = targetRange == range
                return mappedRange
            }
            else -> throw IllegalArgumentException("ActionHandler has no kind $kind")
        }
    }
}
