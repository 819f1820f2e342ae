/*
 * Jumps pager to the item after index for mode 0, otherwise the one before.
 */
package app.account

import androidx.compose.foundation.lazy.LazyListState

class IndexStepper(
    val index: Int,
    val mode: Int,
    val pager: LazyListState
) {
    suspend fun step() {
        pager.scrollToItem(if (mode == 0) index + 1 else index - 1, 0)
    }
}
