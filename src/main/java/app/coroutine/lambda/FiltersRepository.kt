package app.coroutine.lambda

import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.item.QuickFilter

/** The filters that the lists, the map and the discover feed are fetched with, as the user set them. */
class FiltersRepository {
    /** The search text and the chosen filter ids. */
    var filters: SearchFilter = defaultFilters()

    /** The quick filters offered, by id. */
    var filterItems: Map<String, QuickFilter> = emptyMap()

    /** The ids of the quick filters that the user turned on, in the order chosen. */
    var selectedFilters: MutableSet<String> = LinkedHashSet()

    /** The quick filters of the last discover feed, and where their bucket stood in it (-1: none). */
    var quickFilters: List<QuickFilter> = emptyList()
    var quickFiltersIndex: Int = -1

    companion object {
        /** No search text and no filter. */
        @JvmStatic
        fun defaultFilters(): SearchFilter = SearchFilter()
    }
}
