/*
 * Takes the callback before the binding, unlike its siblings, and exposes it as
 * ItemChangedCallback.
 */
package app.delivery.feed

import app.ui.binding.ItemHeaderBinding

class ItemHeaderViewHolder(itemChangedCallback: CaptureState, val itemBinding: ItemHeaderBinding) : ViewHolderBase(itemBinding.root) {
    val itemChangedCallback: ItemChangedCallback = itemChangedCallback
}
