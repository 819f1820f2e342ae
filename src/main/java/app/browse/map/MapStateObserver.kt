/*
 * Reacts to two kinds of LiveData values for the browse map, with the constructor's kind choosing
 * how the untyped value is read. For kind 0 the value is a snapshot of marker types keyed by
 * location. The observer changes the fragment's _markers map and the map adapter so both match
 * that snapshot. It then checks the bottom sheet and, when the tracker has map data but the sheet
 * shows no items, works out the part of the map not covered by the header or the collapsed sheet.
 * From there it either posts a full list, posts a no-results error or launches a load. Any other
 * kind reads the value as a MapSheetFullList and installs it in the bottom sheet with click
 * callbacks.
 */
package app.browse.map

import android.graphics.RectF
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.browse.BrowseFragment
import coroutines.CoroutineLauncher
import app.item.ui.getOrCreateStoreInformation
import app.map.sheet.AnalyticsTracker
import app.messages.OriginEntity
import app.ui.imagetext.ImageTextBinding
import app.ui.itemcard.MapSheetFullList
import app.util.DimensionUtils
import app.util.isNotNullOrEmpty
import util.once.OneShotValue
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.ItemDetailLevel
import events.DiscoverOrigin
import geo.LatLngBounds

class MapStateObserver(
    private val fragment: BrowseMapFragment,
    private val kind: Int,
) : Observer<Any> {

    /**
     * Both branches cast without checking, so a value of the wrong type for this kind throws
     * ClassCastException.
     */
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val snapshot = value as Map<LatLngInfo, MarkerType>
                val f = fragment
                // This is the fragment's own marker map, changed in place so that later snapshots
                // are diffed against what is actually drawn.
                val diffs = f._markers
                // A key lands in both toRemove and toAdd when its type object changed; for example
                // A mapped to ITEM before and HIGHLIGHT now is removed and then redrawn.
                val toRemove = diffs.filter { !snapshot.containsKey(it.key) || diffs[it.key] !== snapshot[it.key] }
                val toAdd = snapshot.filter { !diffs.containsKey(it.key) || diffs[it.key] !== snapshot[it.key] }
                // Removal runs before any add, so a changed key's old marker is gone before its
                // replacement is created.
                for (key in toRemove.keys) f.mapAdapter.removeMarker(key)
                // After retainAll only keys that are unchanged remain, and putAll then brings
                // diffs into exact agreement with snapshot.
                diffs.entries.retainAll { snapshot.containsKey(it.key) && diffs[it.key] === snapshot[it.key] }
                diffs.putAll(toAdd)
                // Only new or changed entries are drawn, and markers that did not change are left
                // as they are.
                for ((key, type) in toAdd) {
                    when (type) {
                        MarkerType.ITEM -> {
                            val item = f.tracker.findItem(key)
                            val url = item?.let { getOrCreateStoreInformation(it)?.logoPicture?.currentUrl }
                            // Plain ITEM markers are the only ones drawn with selectDelayed set.
                            f.updateMarker(key, url, selectDelayed = true)
                        }

                        MarkerType.ITEM_CLUSTER -> f.addItemMarker(
                            key,
                            f.tracker.countFor(key),
                        )

                        MarkerType.ITEM_GRAY, MarkerType.ITEM_DISABLED -> {
                            val item = f.tracker.findItem(key)
                            val url = item?.let { getOrCreateStoreInformation(it)?.logoPicture?.currentUrl }
                            f.updateMarker(key, url)
                        }

                        MarkerType.ITEM_GRAY_CLUSTER -> {
                            val clusters = f.tracker.clusters.value
                            // The cluster count is found by exact equality of latitude and
                            // longitude, and falls back to 0 when no cluster matches.
                            val count = clusters?.clusters?.find {
                                it.location.latitude == key.latitude &&
                                    it.location.longitude == key.longitude
                            }?.count ?: 0
                            val b = ImageTextBinding.inflate(f.layoutInflater)
                            b.tvMarker.setText(count.toString())
                            f.mapAdapter.addMarker(key, b.root, f.requireContext())
                            val fullListItems = (f.sheetBinding.sheet as MapBottomSheet).sheetData?.fullList?.storeItemsList
                            // Sheet visibility is refreshed here only while the sheet holds no
                            // full-list items.
                            if (fullListItems.isNullOrEmpty()) f.updateSheetVisibility()
                        }

                        MarkerType.HIGHLIGHT -> {
                            val b = ImageTextBinding.inflate(f.layoutInflater)
                            (b.imageView as ImageView).setImageResource(R.drawable.marker_selected)
                            b.tvMarker.setPadding(2, 2, 2, 2)
                            f.mapAdapter.addMarker(key, b.root, f.requireContext())
                        }

                        MarkerType.SURPRISE, MarkerType.SURPRISE_DISABLED, MarkerType.FLASH_SALE -> {
                            val b = ImageTextBinding.inflate(f.layoutInflater)
                            val drawableRes = when (type) {
                                MarkerType.SURPRISE -> R.drawable.marker_icon_icn_surprisebag_pin
                                MarkerType.SURPRISE_DISABLED -> R.drawable.marker_surprise_disabled
                                MarkerType.FLASH_SALE -> R.drawable.marker_flashsale_icon
                                else -> continue
                            }
                            (b.imageView as ImageView).setImageResource(drawableRes)
                            f.mapAdapter.addMarker(key, b.root, f.requireContext())
                        }

                        else -> Unit
                    }
                }
                // The region logic runs only when the tracker has map data and the sheet's item
                // list is empty.
                if (f.tracker.hasMapData) {
                    val hasItems = (f.sheetBinding.sheet as MapBottomSheet).sheetData?.itemList?.isNotEmpty() ?: false
                    if (!hasItems) {
                        val e = f.tracker
                        val b = f.mapAdapter
                        val bv = b.getVisibleRegion()
                        val northEast = bv.northEast
                        val southWest = bv.southWest
                        val southWestCopy = LatLngInfo(southWest.latitude, southWest.longitude)
                        val northEastCopy = LatLngInfo(northEast.latitude, northEast.longitude)
                        // Shrink the visible region by the header on top and the collapsed bottom sheet.
                        val headerHeight = (f.parentFragment as? BrowseFragment)?.getHeaderHeight() ?: 0f
                        val screenBounds = DimensionUtils.getScreenBounds()
                        // Screen pixels divided by density give a size in dp, the same unit the
                        // header height is compared against.
                        val screenRect = RectF(
                            0f,
                            0f,
                            screenBounds.right.toFloat() / DimensionUtils.displayMetrics.density,
                            screenBounds.bottom.toFloat() / DimensionUtils.displayMetrics.density,
                        )
                        // For example, a 56 header on a 700 tall screen gives 0.08, so with a
                        // latitude span of 1.0 the top edge drops by 0.08 degrees.
                        val headerFraction = headerHeight / screenRect.height()
                        val top = northEastCopy.latitude - (northEastCopy.latitude - southWest.latitude) * headerFraction
                        val sheetFraction = (f.sheetBinding.sheet as MapBottomSheet).collapsedSheetFractionValue
                        // The bottom edge rises by the collapsed sheet's fraction of the span;
                        // with 0.25 and a span of 1.0 it rises by 0.25 degrees.
                        val bottom = southWestCopy.latitude + (northEastCopy.latitude - southWest.latitude) * sheetFraction
                        // Only latitude is trimmed, and the region keeps the full visible width in
                        // longitude.
                        val visibleQuadRegion = LatLngBounds(
                            LatLngInfo(bottom, southWest.longitude),
                            LatLngInfo(top, northEast.longitude),
                        )
                        if (e.clusters.value?.fullDetailItems.isNotNullOrEmpty()) {
                            // Only items whose matchesFilters is true are kept, and they are
                            // grouped so that each list holds one store's items.
                            val items = e.clusters.value?.fullDetailItems
                                ?.filter { it.matchesFilters == true }
                                ?.groupBy { getOrCreateStoreInformation(it).storeId }?.values?.toList()
                            // Collects the store ids of groups whose first item lies outside the
                            // trimmed region; a missing location becomes a default LatLngInfo.
                            val ids = items?.filter { items ->
                                val loc = getOrCreateStoreInformation(items.get(0)).storeLocation.latLngInfo
                                    ?: LatLngInfo()
                                val id = getOrCreateStoreInformation(items.get(0)).storeId
                                id != null && !visibleQuadRegion.contains(loc)
                            }?.map { getOrCreateStoreInformation(it.get(0)).storeId }
                            // What remains are the groups whose store id is not in ids, which
                            // means stores inside the trimmed region.
                            val result = items?.filter { filteredItems ->
                                filteredItems.get(0).let {
                                    val storeId = getOrCreateStoreInformation(it).storeId
                                    val mapData = storeId
                                    !ids!!.contains(mapData)
                                }
                            }
                            if (result.isNotNullOrEmpty()) {
                                // For example, two stores with 2 and 3 items give a flattened list
                                // of 5 items and a count of 5.
                                e.fullListEvent.setValue(MapSheetFullList(result?.flatten(), result?.sumOf { it.size } ?: 0))
                            } else {
                                // An active filter or search chooses the filter-specific
                                // no-results error over the location one.
                                if (e.filtersRepository.filters.isFilterOn() || e.filtersRepository.filters.isSearchOn()) {
                                    e.noResults.setValue(
                                        OneShotValue(
                                            GenericErrors.NoResultWithFilterOn(
                                                OriginEntity(23),
                                            ),
                                        ),
                                    )
                                } else {
                                    e.noResults.setValue(
                                        OneShotValue(
                                            GenericErrors.NoResultsWithCurrentLocation(
                                                OriginEntity(24),
                                            ),
                                        ),
                                    )
                                }
                            }
                        } else {
                            // This branch is reached when the snapshot has no full-detail items,
                            // so the region is loaded instead.
                            val clusters = e.clusters.value?.clusters
                            if (clusters.isNullOrEmpty()) {
                                // With no clusters, a detail level of NONE ends here with a
                                // no-results error, and any other level still goes on to launch
                                // the load.
                                if (e.clusters.value?.itemDetailLevel == ItemDetailLevel.NONE) {
                                    e.noResults.setValue(
                                        OneShotValue(
                                            GenericErrors.NoResultsWithCurrentLocation(
                                                OriginEntity(25),
                                            ),
                                        ),
                                    )
                                    return
                                }
                            }
                            // Starts the load action for the trimmed region in the tracker's view
                            // model scope, so the load is tied to that view model's lifetime.
                            CoroutineLauncher.launch(
                                e.viewModelScope,
                                null,
                                null,
                                AnalyticsTracker.LoadAction(e, visibleQuadRegion, null),
                                3,
                            )
                        }
                    }
                } else {
                    // Without map data, sheet visibility is refreshed only when the sheet's item
                    // list is empty and the snapshot has at least one marker.
                    val hasFiltered = (f.sheetBinding.sheet as MapBottomSheet).sheetData?.itemList?.isNotEmpty() ?: false
                    if (!hasFiltered) {
                        if (snapshot.isNotEmpty()) f.updateSheetVisibility()
                    }
                }
            }

            else -> {
                val fullList = value as MapSheetFullList
                // A null or empty full list is ignored, and the sheet keeps whatever it showed
                // before.
                if (fullList.storeItemsList.isNotNullOrEmpty()) {
                    val f = fragment
                    (f.sheetBinding.sheet as MapBottomSheet).apply {
                        // Starts from the fragment's sheetData and replaces only the full list.
                        sheetData = f.sheetData.copy(fullList = fullList)
                        topOffset = f.computeTopOffset(true)
                        onHeaderClicked = { f.openFullItemList() }
                        // The two card callbacks differ only in the isSurprise flag, and both
                        // report the list screen as origin.
                        onItemCardClicked = { id -> f.openItemDetails(id.value, false, DiscoverOrigin.SCREEN_BROWSE_LIST) }
                        onSeltaRiaItemCardClicked = { id -> f.openItemDetails(id.value, true, DiscoverOrigin.SCREEN_BROWSE_LIST) }
                    }
                }
            }
        }
    }
}
