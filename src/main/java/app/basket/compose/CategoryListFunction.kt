package app.basket.compose

import app.basket.BasketElement
import com.app.tgtg.model.remote.item.QuickFilter
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard
import app.account.ListItemGetter
import calvania.PartnerStoreComposables
import storelist.PartnerStoreItemContent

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

            3 -> {
                val adds = p1 as r0.h_2
                val items = itemAdds
                val size = items.size
                val keyGetter = ListItemGetter(items, 10)
                val itemContent = PartnerStoreItemContent(items, 0)
                // ListItemGetter and PartnerStoreItemContent modes are paired per branch: 10 with
                // 0, 11 with 1, and 14 with 2.
                adds.o(size, null, keyGetter, Y0.b_2(itemContent, true, 802480018))
                return Unit
            }

            4 -> {
                val adds = p1 as r0.h_2
                // Only mode 4 adds a header before the items and a footer after them.
                org.bouncycastle.jcajce.provider.digest.a_2.a(adds, null, PartnerStoreComposables.headerLambda, 3)
                val items = itemAdds
                val size = items.size
                val keyGetter = ListItemGetter(items, 11)
                val itemContent = PartnerStoreItemContent(items, 1)
                adds.o(size, null, keyGetter, Y0.b_2(itemContent, true, 802480018))
                org.bouncycastle.jcajce.provider.digest.a_2.a(adds, null, PartnerStoreComposables.footerLambda, 3)
                return Unit
            }

            else -> {
                val adds = p1 as r0.h_2
                val items = itemAdds
                val size = items.size
                val keyGetter = ListItemGetter(items, 14)
                val itemContent = PartnerStoreItemContent(items, 2)
                adds.o(size, null, keyGetter, Y0.b_2(itemContent, true, 802480018))
                return Unit
            }
        }
    }
}
