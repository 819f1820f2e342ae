@file:JvmName("ItemIds")

package app.ui.itemcard

import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem

// The item ids for Java callers (BasketAction): ItemId is a value class, whose JVM members Java can't name.

/** [item]'s id, as an ItemId object. */
fun boxedItemId(item: BasicItem): Any = item.information.itemId

/** [item]'s id, as its text. */
fun itemIdValue(item: BaseItemMnuV2): String = item.itemId.value
