package app.misc

import android.view.View

/** The views that a sheet's pieces register under their ids (ViewRegistrar), as they are laid out. */
class ScrollState {
    private val views = HashMap<Int, View>()

    fun put(id: Int, view: View) {
        views[id] = view
    }
}
