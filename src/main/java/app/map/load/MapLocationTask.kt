/*
 * Holds suspend helpers for the browse map. runOnConnection passes a connection to a callback,
 * wrapping it in an immediate transaction when forced, and syncs and refreshes change tracking
 * around it. fetchLocation resets the map and then either reloads items or looks up the last
 * location and shows items there. locateItem scrolls to the card whose action data matches a
 * payload and reports that payload.
 */
package app.map.load

import app.browse.map.BrowseMapFragment
import app.checkout.MultiCaseSuspendLambda
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.experiment.ConnectivityUtils
import app.logging.ErrorLogger
import app.map.sheet.AnalyticsTracker
import app.room.FutureKt
import app.room.RawConnectionAccessor
import app.room.RoomDatabaseHolder
import app.room.TransactionMode
import app.selection.ItemFavoriteCallback
import app.text.StringFormatter
import app.compose.state.ComposeStateKey
import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard

class MapLocationTask {

    suspend fun runOnConnection(
        connection: FutureKt,
        force: Boolean,
        holder: RoomDatabaseHolder,
        block: ItemFavoriteCallback
    ): Any? {
        // Without force, the callback gets the raw connection directly, with no transaction and no
        // change-tracker sync.
        if (!force) {
            return block.invoke((connection as RawConnectionAccessor).rawConnection())
        }

        val mode = TransactionMode.IMMEDIATE
        // Sync before and refresh after run only when no transaction is open, so a call made
        // inside an existing transaction skips both.
        if (!connection.isInTransaction()) {
            holder.changeTracker().sync()
        }

        val result = connection.withTransaction(mode, MultiCaseSuspendLambda(26, null, block))
        if (!connection.isInTransaction()) {
            val transactionSet = holder.changeTracker()
            transactionSet.delegate.refresh(transactionSet.onRefreshStart, transactionSet.onRefreshDone)
        }
        return result
    }

    suspend fun fetchLocation(scope: CoroutineScope, browseMapFragment: BrowseMapFragment, force: Boolean) {
        try {
            // Selection and sheet data are cleared before either path; a null binding makes !!
            // throw, and the catch below logs it.
            browseMapFragment.clearMap()
            browseMapFragment.selection = null
            browseMapFragment.selectionMarker = null
            (browseMapFragment.binding!!.mapBottomSheet as MapBottomSheet).setSheetData(null)

            if (force) {
                browseMapFragment.reloadItems()
                return
            }

            browseMapFragment.requestedAt = ConnectivityUtils.now()
            var location = BrowseMapFragment.fetchLastLocation(browseMapFragment)
            // With no last location, the scope is cancelled and nothing is shown.
            if (location == null) {
                CoroutineLauncher.cancel(scope, null)
                return
            }

            browseMapFragment.lastLocation = location
            BrowseMapFragment.searchLocation(browseMapFragment).setLatitude(location.latitude)
            BrowseMapFragment.searchLocation(browseMapFragment).setLongitude(location.longitude)

            // location is read back from lastLocation, which was just set, before items are shown.
            location = browseMapFragment.lastLocation

            browseMapFragment.tracker()

            val qualifiedName = AnalyticsTracker.qualifiedName()
            browseMapFragment.showItems(location, qualifiedName)
        } catch (e: Throwable) {
            // CancellationException is rethrown so that coroutine cancellation still propagates;
            // any other error is only logged.
            if (e is CancellationException) throw e
            val map = ErrorLogger.instance
            map.log(StringFormatter.concat("Exception Ignored: ", e.message))
        }
    }

    suspend fun locateItem(
        scroller: ComposeStateKey,
        payload: String,
        items: List<CategoryNavigationCard>,
        force: Boolean,
        target: kotlin.jvm.functions.Function1<String?, kotlin.Unit>
    ) {
        if (!force) return

        // indexOfFirst gives -1 when no card matches, and the indices check below rejects that.
        val index = items.indexOfFirst { it.actionData == payload }

        // Nothing happens while the tracker reports scrolling; otherwise target receives the
        // payload before the scroll starts.
        if (index in items.indices && !scroller.scrollTracker.isScrolling()) {
            target(payload)
            ComposeStateKey.scrollToIndex(scroller, index)
        }
    }
}
