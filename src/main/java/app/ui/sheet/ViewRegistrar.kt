/*
 * Callback that stores each view it receives in viewMap under the fixed id.
 */
package app.ui.sheet

import android.view.View
import app.misc.ScrollState

class ViewRegistrar(
    private val viewMap: ScrollState,
    private val id: Int
) : Function1<View, Unit> {

    public override fun invoke(view: View) {
        viewMap.put(id, view)
    }
}
