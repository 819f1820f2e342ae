/*
 * Handles two callbacks picked by caseIndex. Case 0 takes submitted search text, saves it into the
 * filter store, refreshes the results and tracks a free-text search event. Any other index
 * refreshes only when the incoming one-shot token yields a value.
 */
package app.browse

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import tracking.TrackingEvent
import util.once.OneShotValue

class SearchTextHandler(private val fragment: BrowseFragment, private val caseIndex: Int) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val text = p1 as String
                val searchBoxText = fragment.binding.searchAndFilter.searchBox.text.toString()

                // Compares the search box contents, not the incoming text, with the stored filter
                // text; when they match, saving, refreshing and tracking are all skipped.
                if (searchBoxText != fragment.searchFilter.searchText) {
                    fragment.searchFilter.searchText = text
                    fragment.filterStore.save(fragment.searchFilter)
                    fragment.refreshResults()

                    fragment.analyticsTracker.track(
                        TrackingEvent.ACTION_SEARCH_SUBMITTED,
                        mapOf(
                            TrackingKey.SCREEN to AnalyticsValue("Screen_Browse"),
                            TrackingKey.SEARCH_TYPE to AnalyticsValue("Free_Text"),
                            TrackingKey.SEARCH_CONTEXT to AnalyticsValue("Magic_Bag"),
                        ),
                    )
                }

                // Runs whether or not the text changed, and collapses the search bar once the box
                // is empty.
                if (searchBoxText.isEmpty()) {
                    fragment.binding.searchAndFilter.setSearchExpanded(false)
                }
            }
            else -> {
                // A null token or a null take() result skips the refresh.
                val token = p1 as OneShotValue?
                if (token?.take() != null) fragment.refreshResults()
            }
        }
    }
}
