/*
 * Holds an optional feed item and an optional category card, both null by default, together with a
 * required ListItemType.
 */
package app.delivery.feed

import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.CategoryCard

class ListItemModel(
    val item: BaseItemMnuV2? = null,
    val card: CategoryCard? = null,
    val itemType: ListItemType,
)
