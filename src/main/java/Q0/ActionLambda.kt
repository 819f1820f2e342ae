package Q0

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy

/** A screen's observer of a state; [kind] selects the screen and the state. */
class ActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The legacy item page's reservations were blocked: its action button is disabled.
            19 -> if (value == true) (first as ItemViewActivityLegacy).updateActionButton()
            else -> throw IllegalArgumentException("ActionLambda has no kind $kind")
        }
    }
}
