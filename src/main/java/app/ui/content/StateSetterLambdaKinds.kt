package app.ui.content

import app.ui.internal.RatingReason

/**
 * StateSetterLambda's cases that the tree does not start: the rating reasons' toggles (2 and 4), over a class that
 * no file declares (app.ui.internal.RatingReason). Left out of the build (build/excluded.txt): StateSetterLambda
 * holds the cases that write p1 into the state.
 */
internal fun StateSetterLambda.stateSetterLambdaKind(p1: Any?) {
        when (caseIndex) {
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
            4 -> {
                val finalReason = p1 as RatingReason
                val suggestions = state
                if ((suggestions.value as List<*>).contains(finalReason)) {
                    suggestions.value = (suggestions.value as Iterable<*>).filter { it !== finalReason }
                } else {
                    suggestions.value = (suggestions.value as Collection<Any?>) + finalReason
                }
            }
        }
}
