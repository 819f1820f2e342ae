package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Walks a view hierarchy depth-first, descending into every view group that has children.
 */
public class ViewTreeIterator : Iterator<View> {
    private var current: Iterator<Any?>
    private val stack: ArrayList<Iterator<Any?>> = ArrayList()

    public constructor(root: ChildViewIterator) {
        current = root
    }

    public override operator fun hasNext(): Boolean {
        return current.hasNext()
    }

    /**
     * Pre-order: each view is returned before any of its children.
     */
    public override operator fun next(): View {
        val next = current.next() as View
        // Only a view group with at least one child is descended into; an empty group is returned
        // like a leaf.
        val iterator = (next as? ViewGroup)?.let { ChildViewIterator(it) }
        if (iterator != null && iterator.hasNext()) {
            stack.add(current)
            this.current = iterator
        } else {
            // Climb back up until a parent level still has views left.
            while (!this.current.hasNext() && stack.isNotEmpty()) {
                // Keeps climbing past every exhausted level so hasNext stays accurate; an empty
                // stack means the root level is finished.
                this.current = stack.removeAt(stack.lastIndex)
            }
        }
        return next
    }
}
