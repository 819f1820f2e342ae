package app.item.ui2

import android.view.View

/** Binding adapters of the data-bound layouts. */
object ComposeHelpers {

    /** Hides the view, taking no room, or shows it. */
    @JvmStatic
    fun setViewHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
