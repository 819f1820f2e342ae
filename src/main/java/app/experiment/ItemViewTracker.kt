/*
 * Reports item impressions and view visibility for lists, launching work on a main-thread scope
 * whose SupervisorJob keeps one failed launch from cancelling the others. Impressions are
 * deduplicated through viewResults, keyed by item id plus context type, so each item is reported
 * once per context for the tracker's lifetime. pendingKeys stops overlapping visibility checks for
 * the same screen and position. dispatcherProvider is lateinit and must be set before
 * trackVisibleItems runs.
 */
package app.experiment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.ui.MnuImpressionsElementV2
import app.coroutines.DispatcherProvider
import app.item.ui.getOrCreateStoreInformation
import discover.rows.BucketType
import app.util.AccountLinker
import com.app.tgtg.model.remote.item.response.BasicItem
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import tracking.Impression
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemViewTracker : CoroutineScope {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val viewJobs = ConcurrentHashMap<Any, Any>()
    /**
     * Maps an impression key to the first view seen with it; putIfAbsent lets the first caller win
     * and makes every later caller skip.
     */
    private val viewResults = ConcurrentHashMap<Any, Any>()
    /**
     * Keys of visibility checks now waiting out their 300 ms delay.
     */
    private val pendingKeys = ArrayList<String>()
    lateinit var dispatcherProvider: DispatcherProvider

    // True only if the view is visible now and still visible 300 ms later;
    // a check already running for the same key answers false.
    suspend fun isViewVisibleAfterDelay(view: View, viewId: DeliveryScreen, position: Int): Boolean {
        val key = "$viewId$position"
        if (pendingKeys.contains(key)) return false
        if (!AccountLinker.isViewVisible(view)) return false

        // The key is registered before the delay so that a second call during the 300 ms finds it,
        // and it is removed after either outcome.
        pendingKeys.add(key)
        delay(300L)
        if (AccountLinker.isViewVisible(view)) {
            pendingKeys.remove(key)
            return true
        }
        pendingKeys.remove(key)
        return false
    }

    /**
     * Builds an impression stamped with the current time and time zone, with an empty first field
     * and fixed platform and app version strings.
     */
    fun buildTrackingEvent(
        item: BasicItem,
        contextType: BucketType,
        screenName: String? = null,
        position: Int = 0,
        index: Int = 0,
        extra: String? = null
    ): Impression = Impression(
        "",
        DateFormatter.currentTimestamp(),
        DateFormatter.currentTimeZone(),
        item.information.itemId,
        contextType,
        item.itemsAvailable,
        screenName,
        position,
        index,
        item.information.coverPicture.pictureId,
        item.information.logoPicture.pictureId,
        extra,
        "Android",
        "25.11.0",
        item.getOrCreateStoreInformation().storeNameAndBranch
    )

    fun trackVisibleItems(
        items: List<BasicItem?>,
        layoutManager: LinearLayoutManager,
        contextType: BucketType,
        screenName: String? = null,
        defaultPosition: Int = 0,
        listener: (Impression) -> Unit
    ) {
        launch {
            val first = layoutManager.findFirstVisibleItemPosition()
            // last is clamped to the final list index, so visible rows 2..9 with 6 items scan only
            // 2..5; an empty list gives -1 and returns.
            val last = minOf(layoutManager.findLastVisibleItemPosition(), items.size - 1)
            if (first == -1 || last == -1 || first > last) return@launch

            for (i in first..last) {
                // Null items, items without an id, and positions whose view is not laid out are
                // skipped.
                val item = items[i] ?: continue
                val itemId = item.information?.itemId ?: continue
                val view = layoutManager.findViewByPosition(i) ?: continue
                // This uses the same key format as trackItems, so an item reported by either path
                // is not reported again by the other in the same context.
                val key = "$itemId$contextType"
                // Horizontal lists report the item as position, vertical lists as index
                val trackingContext = TrackingContext(
                    contextType,
                    screenName,
                    if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) i else 0,
                    if (layoutManager.orientation == LinearLayoutManager.VERTICAL) i else defaultPosition
                )
                // The dedup check and the event build run on the default dispatcher, and the
                // listener is then called back on Main after withContext returns.
                val event = withContext(dispatcherProvider.default) {
                    if (viewResults.putIfAbsent(key, view) != null) {
                        null
                    } else {
                        buildTrackingEvent(
                            item,
                            trackingContext.contextType,
                            trackingContext.screenName,
                            trackingContext.position,
                            trackingContext.index
                        )
                    }
                }
                if (event != null) {
                    listener(event)
                }
            }
        }
    }

    /**
     * Reports each parcel feed element whose view shows, once for each item and list, as an impression at its
     * column (horPos) and row (vertPos).
     */
    fun trackItems(elements: List<MnuImpressionsElementV2>, contextType: BucketType, listener: (Impression) -> Unit) {
        for (element in elements) {
            val lean = element.leanImpressionObject ?: continue
            val view = element.view ?: continue
            // Visibility is tested first, so a hidden view never claims the key and can still be
            // reported once it shows.
            if (!AccountLinker.isViewVisible(view) || viewResults.putIfAbsent("${lean.itemId}$contextType", view) != null) continue
            // Unlike buildTrackingEvent, missing stock becomes 0, and the screen name, logo, extra
            // and store fields are null.
            listener(Impression("", DateFormatter.currentTimestamp(), DateFormatter.currentTimeZone(), lean.itemId, contextType,
                lean.availableStock ?: 0, null, element.horPos, element.vertPos, lean.pictureId, null, null, "Android", "25.11.0", null))
        }
    }

    /**
     * Runs the delayed visibility check on Main and passes its result to listener; a null view
     * produces no callback at all.
     */
    fun trackViewVisibility(
        view: View?,
        viewId: DeliveryScreen,
        index: Int,
        listener: (Boolean) -> Unit
    ) {
        launch {
            if (view != null) {
                listener(isViewVisibleAfterDelay(view, viewId, index))
            }
        }
    }
}
