/*
 * Loads the items for the map sheet and gives the view model either the items grouped by store or
 * an error event. loadItems reads the filter, location and item repositories from the view model
 * and builds a single-page list request. On success it groups the items before publishing them.
 * Empty results, failed requests and CancelledException each turn into a distinct GenericErrors
 * value on the error events. Other throwables are only logged, and the view model's loading flag
 * is reset at the end in every case.
 */
package app.map.sheet

import app.experiment.ConnectivityUtils
import app.extensions.hasItems
import app.filters.getSelectedLocationName
import app.item.ui.getOrCreateStoreInformation
import app.misc.CancelledException
import app.logging.ErrorLogger
import app.ui.itemcard.MapSheetFullList
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import geo.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import util.once.OneShotValue

internal class MapSheetItemsLoader(
    private val viewModel: AboutQuizCallback,
    private val bounds: LatLngBounds,
) {
    /**
     * The caller's scope is the one cancelled when no official location exists.
     */
    suspend fun loadItems(coroutineScope: CoroutineScope) {
        val filtersRepository = viewModel.filtersRepository
        val errorFlow = viewModel.errorEvents
        val itemRepository = viewModel.itemRepository
        try {
            val locationInfo = viewModel.locationRepository.getOfficialLocation()
            if (locationInfo == null) {
                errorFlow.k(OneShotValue(GenericErrors.LocationNotAvailable(MapSheetErrorAction(3))))
                // Execution continues after cancelling; the null check below then ends up in the generic handler.
                coroutineScope.cancel(null)
            }

            // Only page 1 with up to 100 items is requested, and the server may widen the radius
            // if too few items are found. No further pages are fetched here.
            val request =
                ListItemRequest.Builder()
                    .setFilter(filtersRepository.getFilter())
                    .setLocation(locationInfo!!)
                    .setRadius(ConnectivityUtils.getSearchRadius())
                    .setPage(1)
                    .setPageSize(100)
                    .setExpandRadiusIfNotEnoughItems(true)
                    .build()

            itemRepository.listItems(request)
                .onSuccess { response ->
                    val basicItems = if (response.getItems().hasItems()) {
                        response.getItems()
                    } else {
                        // The expanded-radius list is used only when the normal list has no items.
                        // It may itself be empty, which leads to the no-results branch below.
                        response.getItemsExpandedRadius()
                    }

                    if (basicItems.isEmpty()) {
                        // With both filter and search off, the location-based no-results error is
                        // sent. If either one is on, the filter error is sent instead.
                        if (!filtersRepository.getFilter().isFilterOn() &&
                            !filtersRepository.getFilter().isSearchOn()
                        ) {
                            errorFlow.i(
                                OneShotValue(
                                    GenericErrors.NoResultsWithCurrentLocation(
                                        MapSheetErrorAction(5)
                                    )
                                )
                            )
                        } else {
                            errorFlow.i(
                                OneShotValue(
                                    GenericErrors.NoResultWithFilterOn(
                                        MapSheetErrorAction(4)
                                    )
                                )
                            )
                        }
                    } else {
                        // groupBy keeps store ids in first-seen order. For example, items from
                        // stores A, B, A become [[A1, A2], [B1]], one inner list per store.
                        val itemCards =
                            basicItems
                                .groupBy { item ->
                                    item.getOrCreateStoreInformation().getStoreId()
                                }.values.toList()

                        // A MapSheetFullList is published either way. Only the items field depends
                        // on the visibility value.
                        val sheetVisibility = AboutQuizCallback.getSheetVisibility(viewModel, bounds)
                        // The grouped items are only passed on while the sheet is visible.
                        viewModel.mapSheetItems.i(
                            MapSheetFullList(
                                items = if (sheetVisibility != 0) itemCards else null,
                                sheetVisibility = sheetVisibility,
                            )
                        )
                    }
                }.onFailure {
                    // Any failed listing result is reported as the generic error, and the
                    // failure's details are dropped.
                    errorFlow.i(OneShotValue(GenericErrors.Generic))
                }
        } catch (c: CancelledException) {
            // A CancelledException is turned into one of three errors: service unavailable, no
            // location selected, or location not available.
            errorFlow.k(
                if (c.locationServiceUnavailable) {
                    OneShotValue(GenericErrors.LocationServiceNotAvailable)
                } else {
                    // The text is compared ignoring case, so any casing of it counts as no
                    // selection.
                    if (getSelectedLocationName().equals("No selected location", true)) {
                        OneShotValue(
                            GenericErrors.NoLocationSelected(
                                MapSheetErrorAction(6),
                            ),
                        )
                    } else {
                        OneShotValue(
                            GenericErrors.LocationNotAvailable(
                                MapSheetErrorAction(7),
                            ),
                        )
                    }
                },
            )
        } catch (e: Throwable) {
            // Only the message is logged and no error event is sent.
            ErrorLogger.logError("Item list exception for map sheet " + e.message)
        } finally {
            // The loading flag is cleared whether or not anything was thrown.
            viewModel.isLoadingItems = false
        }
    }
}
