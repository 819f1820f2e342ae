/*
 * Handles results for the browse fragment, dispatching on kind. Depending on kind, it appends a
 * page of items and updates the paging tracker, warns about a missing location, or attaches or
 * detaches the layout animator. It can also show an error or record an impression. Every branch
 * returns Unit.
 */
package app.search

import android.view.View
import app.messaging.ShowMessageListener
import tracking.Impression
import app.ui.widgets.LayoutAnimator
import com.app.tgtg.R
import com.app.tgtg.model.local.GenericErrors
import recycler.ItemWrapper

class ResultHandler(val owner: BrowseListFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(results: Any?): Any? = when (kind) {
        0 -> {
            val data = results as List<ItemWrapper>
            // Throws if the binding is gone; the refresh spinner stops for empty and non-empty
            // pages alike.
            owner.binding!!.container.isRefreshing = false

            if (data.isNotEmpty()) {
                owner.binding?.let {
                    owner.adapter.apply {
                        removeLoadingItem()
                        addItems(data)
                    }

                    // Marks paging finished on a short page or at the page limit; e.g. pageSize 20
                    // and 12 items ends it.
                    if (data.size < owner.tracker.pageSize || owner.tracker.page >= owner.tracker.maxPages) {
                        owner.tracker.endReached = true
                    }
                    owner.binding!!.leftButton.visibility = View.GONE
                }
            } else {
                // Shows an error only when page equals firstPage + 1; empty later pages change
                // nothing.
                if (owner.tracker.page != owner.tracker.firstPage + 1) Unit
                else {
                    val curr = owner.filtersViewModel.filtersRepository.currentFilter()
                    // With neither filters nor search active, the no-results-at-location error is
                    // shown, otherwise the filter error; each gets a SettingsViewModel of a
                    // different kind.
                    if (!curr.isFilterOn() && !curr.isSearchOn()) {
                        owner.showError(GenericErrors.NoResultsWithCurrentLocation(SettingsViewModel(owner, 0)))
                    } else {
                        owner.showError(GenericErrors.NoResultWithFilterOn(SettingsViewModel(owner, 5)))
                    }
                }
            }
            Unit
        }

        1 -> {
            val flag = results as Boolean

            if (flag) {
                (owner.activity as? ShowMessageListener)?.showMessage(
                    R.string.no_location_selected,
                    R.drawable.ic_exclamation_mark_red
                )
            }
            Unit
        }

        2 -> {
            val value: Lazy<LayoutAnimator> = owner.animatorHolder
            // Any result other than true, or a hidden fragment, detaches; reading value creates
            // the lazy animator on first use.
            if (results != true || !owner.isVisible) {
                value.value.detach()
            } else {
                value.value.attach(owner.binding!!.root)
            }
            Unit
        }

        3 -> {
            val latch = results as GenericErrors

            // The two location errors are rebuilt with SettingsViewModel kinds 3 and 4; every
            // other error is shown as received.
            if (latch is GenericErrors.LocationNotAvailable) {
                owner.showError(
                    GenericErrors.LocationNotAvailable(
                        SettingsViewModel(
                            owner,
                            3
                        )
                    )
                )
            } else {
                if (latch is GenericErrors.NoLocationSelected) {
                    owner.showError(
                        GenericErrors.NoLocationSelected(
                            SettingsViewModel(
                                owner,
                                4
                            )
                        )
                    )
                } else {
                    owner.showError(latch)
                }
            }
            Unit
        }

        else -> {
            val impression = results as Impression
            val current = owner.tracker
            val impressions = current.impressions
            // Adds the impression to the tracker's current impressions collection.
            impressions.track(impression)
            Unit
        }
    }
}
