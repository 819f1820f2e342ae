/*
 * Holds a grid binding and a CaptureState callback, exposed as an ItemChangedCallback.
 */
package app.delivery.feed

import app.ui.binding.ItemGridBinding

class ItemGridViewHolder(val itemBinding: ItemGridBinding, itemChangedCallback: CaptureState) : ViewHolderBase(itemBinding.root) {
    val itemChangedCallback: ItemChangedCallback = itemChangedCallback
}
