package app.catering.listeners

import androidx.compose.runtime.MutableState as Z_2
import Zi.t_2
import app.analytics.AnalyticsEvent
import app.analytics.EventType
import app.analytics.Uploader
import app.coroutine.SuspendTaskLambda
import app.coroutine4.AppSuspendLambda
import app.manufacturer.ItemListController
import app.profile.ui.DetailScreen
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.manufacturer.response.ItemDetailsFaqItem
import app.ui.internal.DialogRenderer
import h0.c_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listutils.ListChecks
import logging.TextLayoutUtil

class ExposureCoroutine {
    suspend fun animateIfEnabled(animatable: c_2, index: Int, enabled: Z_2<Boolean>) {
        if (enabled.value) {
            // Scale and the third argument grow with index; index 2 gives 1.2 and 120.
            DialogRenderer.animateScale(animatable, index * 0.1f + 1f, index * 10 + 100)
        }
    }

    /**
     * Drains resultChannel until it closes. Every event counts toward the batch, even one with a
     * null payload.
     */
    suspend fun upload(uploader: Uploader) {
        val clickSource = uploader.clickSource
        val counter = uploader.counter
        val iterator = uploader.resultChannel.iterator()
        while (iterator.hasNext()) {
            val tmp = iterator.next() as AnalyticsEvent
            // A FLUSH event writes nothing but forces an upload whatever the count.
            val isFlush = tmp.type === EventType.FLUSH

            if (!isFlush) {
                // Writer to emit the actual event.
                tmp.payload?.let {
                    // A failed write is logged and the loop goes on, so one bad event does not
                    // stop the stream.
                    try {
                        uploader.eventWriter.write(it)
                    } catch (e: Exception) {
                        TextLayoutUtil.logError(
                            e,
                            clickSource.logger(),
                            "Error when writing event to pipeline"
                        )
                    }
                }
            }

            // Check if event batch should be uploaded or if it should wait for more events to arrive.
            if (clickSource.config.uploadDisabled != true) {
                val count = counter.incrementAndGet()
                // Integer division: 50 / 4 gives 12. A result of 0 counts as 1, so every event
                // uploads. batchDivisor must not be 0.
                val batchSize = clickSource.config.batchSize / uploader.batchDivisor.get()

                val shouldUpload = count >= (if (batchSize == 0) 1 else batchSize) || isFlush
                if (shouldUpload) {
                    // Reset before dispatching so the next batch counts from zero.
                    counter.set(0)
                    uploader.logger.dispatch("#!upload")
                } else {
                    uploader.scope.launch(
                        clickSource.dispatcher,
                        block = SuspendTaskLambda(uploader, null, 7)
                    )
                }
            }
        }
    }

    suspend fun launchDetails(
        itemIndex: Int,
        activity: MainActivity,
        itemDetailsScreen: DetailScreen
    ) {
        t_2.i(activity.navigationState, AppSuspendLambda(itemIndex, null, activity, itemDetailsScreen))
    }

    /**
     * Records a row only if it is still visible after 300 ms. Already tracked ids and rows not
     * visible now return at once, leaving pendingIndices untouched.
     */
    suspend fun exposeItem(
        itemVisibilityTracker: ItemVisibilityTracker,
        filteredItems: List<ItemDetailsFaqItem>,
        index: Int
    ) {
        val trackedEventIds = itemVisibilityTracker.trackedEventIds
        val pendingIndices = itemVisibilityTracker.pendingIndices
        if (trackedEventIds.contains(filteredItems[index].eventId) || !ItemVisibilityTracker.isItemVisible(
                itemVisibilityTracker,
                index
            )
        ) {
            return
        }

        if (!pendingIndices.contains(index)) {
            // Added before the delay so exposeItems launches no second check for this index in the
            // meantime.
            pendingIndices += index
        }

        val itemVisibilityTime = 300L
        delay(itemVisibilityTime)

        if (ItemVisibilityTracker.isItemVisible(itemVisibilityTracker, index)) {
            val binding = itemVisibilityTracker.binding
            // Exposing the last row ends tracking by removing the scroll and transition listeners.
            // postCollapseListener must be set by then, or lateinit access throws.
            if (index == itemVisibilityTracker.itemViews.size - 1) {
                itemVisibilityTracker.finished = true
                binding.motionLayout.viewTreeObserver.removeOnScrollChangedListener(itemVisibilityTracker.postCollapseListener)
                binding.motionLayout.setTransitionListener(null)
            }
            if (index > itemVisibilityTracker.lastExposedIndex) {
                itemVisibilityTracker.lastExposedIndex = index
            }
            if (ListChecks.isValid(filteredItems) && filteredItems.size > index) {
                // A null eventId throws here; an empty one is never recorded.
                if (filteredItems[index].eventId!!.isNotEmpty() && !trackedEventIds.contains(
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
        // Removed whether or not the row stayed visible, so a later pass can check it again.
        pendingIndices.remove(index)
    }

    /**
     * Same steps as the overload above, applied to ItemListController's fields.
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
                binding.motionLayout.viewTreeObserver.removeOnScrollChangedListener(itemVisibilityTracker.postCollapseListener)
                binding.motionLayout.setTransitionListener(null)
            }
            if (index > itemVisibilityTracker.currentIndex) {
                itemVisibilityTracker.currentIndex = index
            }
            if (ListChecks.isValid(filteredItems) && filteredItems.size > index) {
                if (filteredItems[index].eventId!!.isNotEmpty() && !trackedEventIds.contains(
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
