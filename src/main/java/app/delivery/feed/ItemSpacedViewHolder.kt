/*
 * View holder keeping a compose binding, a fixed count, a highlight flag and its change callback.
 */
package app.delivery.feed

import app.ui.binding.ComposeBinding

class ItemSpacedViewHolder(val itemBinding: ComposeBinding, itemChangedCallback: CaptureState, val count: Int, val highlighted: Boolean) : ViewHolderBase(itemBinding.root) {
    val itemChangedCallback: ItemChangedCallback = itemChangedCallback
}
