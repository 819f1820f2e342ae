package app.ui.content

import androidx.compose.ui.layout.LayoutCoordinates as z_2
import androidx.compose.runtime.MutableState as Z_2
import app.ui.internal.RatingReason
import com.app.tgtg.feature.logincharity.ui.model.Country

/**
 * Writes p1 into state. Cases 2 and 4 instead toggle p1 in a list and store a new list rather than
 * changing the old one.
 */
class StateSetterLambda(
    val state: Z_2<Any?>,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                state.value = p1 as Country
            }
            1 -> {
                state.value = p1 as z_2
            }
            2 -> {
                val reason = p1 as RatingReason
                val reasons = state
                // Toggles the reason: removes it when present, appends it otherwise.
                if ((reasons.value as List<*>).contains(reason)) {
                    // contains compares with equals, but the filter drops only the same instance.
                    // An equal but distinct reason therefore leaves the list as it was.
                    reasons.value = (reasons.value as Iterable<*>).filter { reason !== it }
                } else {
                    reasons.value = (reasons.value as Collection<Any?>) + reason
                }
            }
            3 -> {
                state.value = p1 as String
            }
            4 -> {
                val finalReason = p1 as RatingReason
                val suggestions = state
                if ((suggestions.value as List<*>).contains(finalReason)) {
                    suggestions.value = (suggestions.value as Iterable<*>).filter { it !== finalReason }
                } else {
                    suggestions.value = (suggestions.value as Collection<Any?>) + finalReason
                }
            }
            else -> {
                state.value = p1 as String
            }
        }
    }
}
