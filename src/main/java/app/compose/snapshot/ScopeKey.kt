/*
 * Wraps a MapSheetData so that two ScopeKeys are equal exactly when their wrapped keys are equal.
 */
package app.compose.snapshot

class ScopeKey(val key: MapSheetData) {
    override fun equals(other: Any?): Boolean {
        val slot = other is ScopeKey && key == other.key
        return slot
    }
    override fun hashCode() = key.hashCode() * 31
}
