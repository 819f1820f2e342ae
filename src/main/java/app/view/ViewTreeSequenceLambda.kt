package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Yields the view itself and then, for a view group, all of its descendants.
 */
public fun viewTreeSequence(view: View): Sequence<View> = sequence {
    yield(view)

    if (view is ViewGroup) {
        // ViewTreeIterator yields only descendants, so the root view is yielded separately first.
        yieldAll(ViewTreeIterator(ChildViewIterator(view)))
    }
}
