package app.basket.compose

import app.basket.BasketElement
import com.app.tgtg.model.remote.item.QuickFilter
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard

// Key lookups, a filter check and LazyColumn contents over the given list, chosen by mode
class CategoryListFunction(private val itemAdds: List<Any?>, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Modes 0 and 1 treat p1 as an index. An out-of-range index throws
                // IndexOutOfBoundsException, and an element of another type throws
                // ClassCastException.
                return (itemAdds[p1 as Int] as BasketElement).elementId
            }

            1 -> {
                return (itemAdds[p1 as Int] as CategoryNavigationCard).id
            }

            2 -> {
                // This returns true only when the filter is not in the list. A null filter is
                // looked up like any other value.
                return !itemAdds.contains(p1 as QuickFilter?)
            }

            // Modes 3 to 5 (LazyColumn contents over partner stores) are in CategoryListFunctionKinds.kt.
            else -> throw IllegalArgumentException("CategoryListFunction has no mode $mode")
        }
    }
}
