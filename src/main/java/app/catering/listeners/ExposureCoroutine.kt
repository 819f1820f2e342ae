/*
 * Records which FAQ items a user has seen: an item counts once its row is still visible after a
 * 300 ms pause. Each call checks visibility, marks the index pending, suspends, checks again, then
 * raises the highest exposed index and adds the item's eventId to the tracked list. Both overloads
 * run these steps, one on ItemVisibilityTracker state and one on ItemListController state.
 * Exposing the last row also sets a finished flag and detaches the scroll and transition
 * listeners.
 */
package app.catering.listeners

import app.manufacturer.ItemListController
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import kotlinx.coroutines.delay

class ExposureCoroutine {
    suspend fun exposeItem(
        itemVisibilityTracker: ItemVisibilityTracker,
        filteredItems: List<ItemDetailsFaqItem>,
        index: Int
    ) {
        val trackedEventIds = itemVisibilityTracker.trackedEventIds
        val pendingIndices = itemVisibilityTracker.pendingIndices
        // The index must lie within filteredItems, since it is read here before any size check; an
        // already tracked eventId or a row not visible now ends the call at once.
        if (trackedEventIds.contains(filteredItems[index].eventId) || !ItemVisibilityTracker.isItemVisible(
                itemVisibilityTracker,
                index
            )
        ) {
            return
        }

        // A pending index keeps ItemVisibilityTracker.exposeItems from launching a second
        // coroutine for the same row while this one waits.
        if (!pendingIndices.contains(index)) {
            pendingIndices += index
        }

        val itemVisibilityTime = 300L
        // A row scrolled past within this pause fails the second check and is not counted.
        delay(itemVisibilityTime)

        if (ItemVisibilityTracker.isItemVisible(itemVisibilityTracker, index)) {
            val binding = itemVisibilityTracker.binding
            // With 5 bindings, exposing index 4 sets finished, removes the post-collapse scroll
            // listener and clears the MotionLayout transition listener.
            if (index == itemVisibilityTracker.faqBindings.size - 1) {
                itemVisibilityTracker.finished = true
                binding.motionLayoutMnu.viewTreeObserver.removeOnScrollChangedListener(itemVisibilityTracker.postCollapseListener)
                binding.motionLayoutMnu.setTransitionListener(null)
            }
            // The index only grows, so exposing 3 and then 1 leaves it at 3, and exposeItems
            // resumes after it.
            if (index > itemVisibilityTracker.lastExposedIndex) {
                itemVisibilityTracker.lastExposedIndex = index
            }
            if (filteredItems.isNotEmpty() && filteredItems.size > index) {
                // A null or empty eventId is never recorded.
                if (filteredItems[index].eventId?.isNotEmpty() == true && !trackedEventIds.contains(
                        filteredItems[index].eventId
                    )
                ) {
                    val eventId = filteredItems[index].eventId
                    if (eventId != null) {
                        trackedEventIds += eventId
                    }
                }
            }
        }
        // The index is released whether or not the row stayed visible, so a later pass can try it
        // again.
        pendingIndices.remove(index)
    }

    /**
     * Runs the same steps, with itemTitles as the tracked eventIds, visibleItems as the pending
     * indices, itemViews for the last row, allItemsLoaded as the finished flag and currentIndex as
     * the highest exposed index.
     */
    suspend fun exposeItem(
        itemVisibilityTracker: ItemListController,
        filteredItems: List<ItemDetailsFaqItem>,
        index: Int
    ) {
        val trackedEventIds = itemVisibilityTracker.itemTitles
        val pendingIndices = itemVisibilityTracker.visibleItems
        if (trackedEventIds.contains(filteredItems[index].eventId) || !ItemListController.isItemVisible(
                itemVisibilityTracker,
                index
            )
        ) {
            return
        }

        if (!pendingIndices.contains(index)) {
            pendingIndices += index
        }

        val itemVisibilityTime = 300L
        delay(itemVisibilityTime)

        if (ItemListController.isItemVisible(itemVisibilityTracker, index)) {
            val binding = itemVisibilityTracker.binding
            if (index == itemVisibilityTracker.itemViews.size - 1) {
                itemVisibilityTracker.allItemsLoaded = true
                binding.motionLayoutMnu.viewTreeObserver.removeOnScrollChangedListener(itemVisibilityTracker.postCollapseListener)
                binding.motionLayoutMnu.setTransitionListener(null)
            }
            if (index > itemVisibilityTracker.currentIndex) {
                itemVisibilityTracker.currentIndex = index
            }
            if (filteredItems.isNotEmpty() && filteredItems.size > index) {
                if (filteredItems[index].eventId?.isNotEmpty() == true && !trackedEventIds.contains(
                        filteredItems[index].eventId
                    )
                ) {
                    val eventId = filteredItems[index].eventId
                    if (eventId != null) {
                        trackedEventIds += eventId
                    }
                }
            }
        }
        pendingIndices.remove(index)
    }
}
