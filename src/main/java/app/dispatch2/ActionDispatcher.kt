package app.dispatch2

import android.app.Activity
import androidx.compose.runtime.State
import app.item.viewmodel.RatingViewModel

/** A screen's deferred action; [kind] selects the screen and what runs. */
class ActionDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The rating's thanks screen closed: the close is tracked (with "favourite" when the store is one now).
            23 -> {
                val isFavorite = (first as State<*>).value == true
                (second as RatingViewModel).trackCloseRating(if (isFavorite) "favourite" else null)
                (third as Activity).finish()
            }
            else -> throw IllegalArgumentException("ActionDispatcher has no kind $kind")
        }
    }
}
