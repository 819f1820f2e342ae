/*
 * Fold step that joins element texts with ", ", adding no separator while the accumulator is still
 * empty.
 */
package compose.layout.modifiers

import androidx.compose.ui.Modifier

object SeparatorJoiner : Function2<String, Modifier.Element, String> {
    override fun invoke(acc: String, element: Modifier.Element): String {
        return if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
}
