package app.basket.compose

import app.account.ListItemGetter
import storelist.PartnerStoreItemContent

/*
 * CategoryListFunction's modes that no file of the tree starts: LazyColumn contents over partner stores, through
 * storelist.PartnerStoreItemContent's kinds 0 and 2, whose bodies no file holds, and the library's LazyListScope under
 * renamed members. Left out of the build (build/excluded.txt): CategoryListFunction holds modes 0 to 2 and 4 (the
 * partner stores screen's list).
 */
internal fun CategoryListFunction.categoryListFunctionKind(mode: Int, itemAdds: List<Any?>, p1: Any?): Any? {
        when (mode) {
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

            5 -> {
                val adds = p1 as r0.h_2
                val items = itemAdds
                val size = items.size
                val keyGetter = ListItemGetter(items, 14)
                val itemContent = PartnerStoreItemContent(items, 2)
                adds.o(size, null, keyGetter, Y0.b_2(itemContent, true, 802480018))
                return Unit
            }
        }
        return null
}
