package app.coroutine.lambda

import com.app.tgtg.R
import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.item.QuickFilter
import com.app.tgtg.model.remote.item.requests.SortingType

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

    /** The order that the browse list is sorted in. */
    var sortingType: SortingType = SortingType.RELEVANCE

    init {
        instance = this
    }

    fun currentFilter(): SearchFilter = filters

    fun save(filter: SearchFilter) {
        filters = filter
    }

    fun setSearchText(text: String) = save(filters.copy(searchText = text))

    fun getSortOption(): SortingType = sortingType

    companion object {
        private var instance: FiltersRepository? = null

        /** No search text and no filter. */
        @JvmStatic
        fun defaultFilters(): SearchFilter = SearchFilter()

        /** The graph's filters (the singleton that the app's graph made). */
        @JvmStatic
        fun getInstance(): FiltersRepository = instance!!
    }
}

/** The sort order's name, as the browse tab shows it. */
fun SortingType.getNameRes(): Int = when (this) {
    SortingType.RELEVANCE -> R.string.browse_sort_relevance
    SortingType.DISTANCE -> R.string.browse_sort_distance
    SortingType.RANDOMIZED -> R.string.browse_sort_randomized
}
