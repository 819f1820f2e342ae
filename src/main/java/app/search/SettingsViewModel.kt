package app.search

import android.content.Intent
import app.browse.BrowseFragment
import app.coroutine.lambda.FiltersRepository
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import events.DiscoverOrigin

/**
 * The buttons of the browse list's errors (ResultHandler), by kind: 5 (no results with filters on) clears the
 * filters and the search row and loads the list again; the others (0 no results here, 3 location not available,
 * 4 no location selected) open the location picker, which answers the activity under request code 1212.
 */
class SettingsViewModel(private val owner: BrowseListFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                owner.filtersViewModel.filtersRepository.filters = FiltersRepository.defaultFilters()
                owner.filtersViewModel.filtersRepository.selectedFilters.clear()
                // The search row collapses with its text cleared, and the list loads again.
                (owner.parentFragment as BrowseFragment).setSearchActive(false)
            }
            else -> {
                val activity = owner.requireActivity()
                val intent = Intent(activity, LocationPickerActivity::class.java).putExtra("ORIGIN", DiscoverOrigin.BROWSE)
                activity.startActivityForResult(intent, 1212)
            }
        }
    }
}
