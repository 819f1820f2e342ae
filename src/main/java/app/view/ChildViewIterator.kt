/*
 * Iterates a view group's direct children by index, reading childCount again on every hasNext
 * call.
 */
package app.view

import android.view.View
import android.view.ViewGroup

public class ChildViewIterator(
    private val parent: ViewGroup,
) : MutableIterator<View> {
    private var index = 0

    public override operator fun hasNext(): Boolean {
        return index < parent.childCount
    }

    public override operator fun next(): View {
        val child = parent.getChildAt(index++)
        return child ?: throw IndexOutOfBoundsException()
    }

    public override fun remove() {
        // Removes the child that next just returned and steps index back, so the following child
        // is not skipped.
        parent.removeViewAt(--index)
    }
}
