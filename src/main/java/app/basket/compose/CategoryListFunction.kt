/*
 * Gives list code per-mode behavior as a one-argument function over a fixed list. Modes 0 and 1
 * treat the argument as an index and return the id of the element or card stored there. Mode 2
 * returns true when the given filter is absent from the list. Mode 4 fills a LazyListScope with a
 * header, one entry per list element and a footer.
 */
package app.basket.compose

import app.basket.BasketElement
import com.app.tgtg.model.remote.item.QuickFilter
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard
import app.account.ListItemGetter
import androidx.compose.foundation.lazy.LazyListScope
import calvania.PartnerStoreComposables
import composition.ComposableContentLambda
import lazylist.ListStates
import lazylist.items
import storelist.PartnerStoreItemContent

// Key lookups, a filter check and LazyColumn contents over the given list, chosen by mode
class CategoryListFunction(private val itemAdds: List<Any?>, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // An index outside the list throws IndexOutOfBoundsException, and an element of
                // another type throws ClassCastException.
                return (itemAdds[p1 as Int] as BasketElement).elementId
            }

            1 -> {
                return (itemAdds[p1 as Int] as CategoryNavigationCard).id
            }

            2 -> {
                // A null filter is accepted, and it returns false only if the list itself holds a
                // null.
                return !itemAdds.contains(p1 as QuickFilter?)
            }

            4 -> {
                val adds = p1 as LazyListScope
                ListStates.item(adds, null, PartnerStoreComposables.headerLambda, 3)
                val items = itemAdds
                val size = items.size
                val keyGetter = ListItemGetter(items, 11)
                val itemContent = PartnerStoreItemContent(items, 1)
                // The size is read once here, so the lazy list gets as many entries as the list
                // held at this call.
                adds.items(size, null, keyGetter, ComposableContentLambda(itemContent, true, 802480018))
                ListStates.item(adds, null, PartnerStoreComposables.footerLambda, 3)
                return Unit
            }

            // Modes 3 and 5 are in CategoryListFunctionKinds.kt, which is not built.
            else -> throw IllegalArgumentException("CategoryListFunction has no mode $mode")
        }
    }
}
