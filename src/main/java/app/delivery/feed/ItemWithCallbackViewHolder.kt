/*
 * Holds a binding and a CaptureState callback, which it re-exposes as an ItemChangedCallback.
 */
package app.delivery.feed

import app.ui.binding.ItemWithCallbackBinding

class ItemWithCallbackViewHolder(val itemBinding: ItemWithCallbackBinding, itemChangedCallback: CaptureState) : ViewHolderBase(itemBinding.root) {
    val itemChangedCallback: ItemChangedCallback = itemChangedCallback
}
