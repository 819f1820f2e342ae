/*
 * Builds the rows of a lazy favorites list in a fixed order: a header, the items that are still
 * available, a sold-out header with the sold-out items, an optional footer, and trailing content.
 * DiscoverLambda is invoked with a LazyListScope. Kind 0 casts owner to FavoritesViewModel and
 * reads the item list from a MutableState. The order of the item and items calls sets the order of
 * the rows on screen.
 */
package app.favorites.ui2

import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.MutableState
import app.favorites.header.FavoritesHeaderContent
import app.favorites.header.SoldOutHeaderContent
import app.favorites.ui.FavoritesViewModel
import androidx.compose.foundation.lazy.LazyListScope as LazyItemBuilder
import app.ui.keys.KeySelector
import composition.ComposableContentLambda as LambdaContent
import app.ui.lists.ListKeyFunction
import com.app.tgtg.model.remote.item.response.BasicItem
import lazylist.ListStates as LazyItemDefaults
import lazylist.items
import app.favorites.ui2.ItemContent as FavoriteItemContent
import kotlin.jvm.functions.Function1

/**
 * Function object shared by several call sites; [kind] selects what [invoke] does.
 */
@Suppress("UNCHECKED_CAST")
class DiscoverLambda(
    val owner: Any?,
    val onFirstBucket: Any?,
    val onSecondBucket: Any?,
    val onRemove: Any?,
    val onFilter: Any?,
    val itemsState: Any?,
    val onChangeLocation: Any?,
    val onItemsChanged: Any?,
    val onRetry: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Kind 0 builds the favorites list; the other kinds are in DiscoverLambdaKinds.kt, which is not built.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // The argument must be a LazyListScope, or the cast throws ClassCastException.
        0 -> buildItems(p as LazyItemBuilder)
        else -> throw IllegalArgumentException("DiscoverLambda has no kind $kind")
    }

    fun buildItems(scope: LazyItemBuilder) {
        val viewModel = owner as FavoritesViewModel
        LazyItemDefaults.item(
            scope,
            null,
            LambdaContent(FavoritesHeaderContent(viewModel, onFirstBucket, onSecondBucket, onRemove, onFilter, 2), true, 1320577601),
            3
        )
        // When the list is null, both item sections are skipped, but the header, the footer check
        // and the trailing content still run.
        val items = (itemsState as MutableState<*>).value as List<*>?
        if (items != null) {
            // Items that can still be picked up are listed before the sold-out ones
            val available = ArrayList<Any?>()
            // Two passes keep each item's original order within its group. For example, counts [3,
            // 0, 1] give available [3, 1] and soldOut [0]. An item with a negative count goes into
            // neither list.
            for (item in items) {
                if ((item as BasicItem).itemsAvailable > 0) {
                    available.add(item)
                }
            }
            val soldOut = ArrayList<Any?>()
            for (item in items) {
                if ((item as BasicItem).itemsAvailable == 0) {
                    soldOut.add(item)
                }
            }
            // This section is added even when available is empty, and a count of zero produces no
            // rows.
            scope.items(
                available.size,
                ListKeyFunction(1, KeySelector(15), available),
                ItemContentType(0, available),
                LambdaContent(FavoriteItemContent(available, viewModel, onFirstBucket, onSecondBucket, onChangeLocation as ComposeState<*>, 0), true, 802480018)
            )
            // The sold-out header is added only when at least one sold-out row follows it.
            if (soldOut.isNotEmpty()) {
                LazyItemDefaults.item(
                    scope,
                    null,
                    LambdaContent(SoldOutHeaderContent(4, viewModel, onItemsChanged), true, -636537713),
                    3
                )
            }
            scope.items(
                soldOut.size,
                ListKeyFunction(2, KeySelector(14), soldOut),
                ItemContentType(1, soldOut),
                LambdaContent(FavoriteItemContent(soldOut, viewModel, onFirstBucket, onSecondBucket, onChangeLocation as ComposeState<*>, 1), true, 802480018)
            )
        }
        // onFilter is read as a MutableState holding a Boolean, and the footer appears only while
        // it is true.
        if ((onFilter as MutableState<*>).value as Boolean) {
            LazyItemDefaults.item(
                scope,
                null,
                LambdaContent(FavoritesFooterContent(onRetry, onRemove, 0), true, 899068486),
                3
            )
        }
        // Added unconditionally, so it is always the last row.
        LazyItemDefaults.item(scope, null, FavoritesComposables.trailingContent, 3)
    }
}
