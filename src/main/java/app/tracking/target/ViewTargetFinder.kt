/*
 * Searches a view tree breadth first for a view that a locator accepts at the tap position.
 * findTarget asks each locator in turn for each view. For a non-clickable action the first match
 * is returned at once. For a clickable action each match replaces the previous one, and the last
 * is returned when the walk ends. locateTarget runs the search synchronously on the calling thread
 * through runBlocking.
 */
package app.tracking.target

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.logging.ErrorLogger
import kotlinx.coroutines.runBlocking
import java.util.NoSuchElementException
import kotlin.collections.ArrayDeque

internal fun findTarget(
    targetType: ClickAction,
    logger: ErrorLogger,
    rootView: View,
    targetLocators: List<ViewTargetLocator>,
    position: Pair<Int, Int>,
): ViewTarget? {
    // Children join the tail of the queue, so shallower views are checked before deeper ones. For
    // a clickable action the kept match is therefore the last one found in that order.
    val queue = ArrayDeque<View>()
    queue.addLast(rootView)

    var fallbackView: ViewTarget? = null
    while (queue.isNotEmpty()) {
        val view: View =
            try {
                queue.removeFirst()
            } catch (e: NoSuchElementException) {
                // Avoid crash if queue is empty when removeFirst() is called
                logger.log("Unable to get view from queue")
                continue
            }
        if (view is ViewGroup) {
            // Children are queued before the locators run, so the walk goes deeper even when this
            // view matches nothing.
            for (child: View in view.children) {
                queue.add(child)
            }
        }
        try {
            // With no locators every view is still visited, and the result is null.
            if (targetLocators.isEmpty()) {
                continue
            }
            for (locator in targetLocators) {
                val foundTarget =
                    locator.locate(
                        view,
                        position,
                        targetType,
                    ) ?: continue

                // If it's not a clickable view, we're done - return immediately
                // Non-clickable views are always accepted
                if (targetType == ClickAction.Clickable) {
                    // A clickable match is kept, but the remaining views are still searched;
                    // a later match replaces it.
                    fallbackView = foundTarget
                    // Stops asking further locators about this view, so the first locator that
                    // matches wins for that view.
                    break
                } else {
                    return foundTarget
                }
            }
        } catch (exception: ClassCastException) {
            // A ClassCastException from a locator is logged, and the walk continues with the next
            // view.
            logger.log("Error while locating target in view hierarchy: $exception")
        }
    }
    return fallbackView
}

internal fun locateTarget(
    targetType: ClickAction,
    logger: ErrorLogger,
    rootView: View,
    targetLocators: List<ViewTargetLocator>,
    position: Pair<Int, Int>,
): ViewTarget? =
    runBlocking {
        findTarget(targetType, logger, rootView, targetLocators, position)
    }
