package handlers

import androidx.compose.runtime.MutableState

/** Closes what [visible] shows: the favourites screen's sheet (kind 24). */
class DismissAction(private val visible: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (visible as MutableState<Boolean>).value = false
    }
}
