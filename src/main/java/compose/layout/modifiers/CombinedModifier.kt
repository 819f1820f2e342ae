/*
 * Chains two modifiers into one pair, so a fold visits every element of outer before any of inner,
 * and chaining more onto the pair goes through UiHelpers.combine, which wraps the whole pair as
 * the outer side.
 */
package compose.layout.modifiers

class CombinedModifier(
    val outer: Modifier,
    val inner: Modifier
) : Modifier {
    override infix fun then(other: Modifier): Modifier = UiHelpers.combine(this, other)
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean =
        outer.all(predicate) && inner.all(predicate)
    override fun toString(): String {
        // Fold order sets the printed order, so outer elements come first inside the brackets.
        return "[" + foldIn("", SeparatorJoiner) + "]"
    }
    override fun equals(other: Any?): Boolean =
        other is CombinedModifier && outer == other.outer && inner == other.inner
    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()
}
