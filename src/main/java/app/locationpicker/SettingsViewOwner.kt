package app.locationpicker

import android.content.Context
import com.app.tgtg.model.remote.mapService.Locations

/**
 * The location picker's search as its result handler (SearchResultHandler) reads it: the view that shows the places
 * found, the query that they answer, whether the no-result hint is shown, and the screen's context.
 */
class SettingsViewOwner(val view: View, val context: Context?) {
    var searchQuery: String = ""
    var isNoResultsShown = false

    fun requireContext(): Context = context!!

    /** What shows the search's places: their list and the hint over it. */
    interface View {
        fun showAddresses(locations: List<Locations>)
        fun setHintVisible(visible: Boolean)
        fun setListVisible(visible: Boolean)
        fun setHintForList(textRes: Int)
    }
}
