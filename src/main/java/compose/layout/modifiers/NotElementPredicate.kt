/*
 * Accepts every modifier element except instances of ExcludedElement.
 */
package compose.layout.modifiers

import androidx.compose.ui.Modifier

object NotElementPredicate : Function1<Modifier.Element, Boolean> {
    override fun invoke(element: Modifier.Element): Boolean = element !is ExcludedElement
}
