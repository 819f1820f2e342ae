/*
 * Data describing a view chosen as a tap target: the view, its identifying strings, its source and
 * two ignore flags.
 */
package app.tracking.target

import android.view.View
import java.lang.ref.WeakReference

data class ViewTarget(
    val _view: View?,
    val className: String?,
    val resourceName: String?,
    val tag: String?,
    val text: String?,
    val source: String,
    val hierarchy: String?,
    val ampIgnoreRageClick: Boolean,
    val ampIgnoreDeadClick: Boolean,
) {
    private val viewRef = WeakReference(_view)
}
