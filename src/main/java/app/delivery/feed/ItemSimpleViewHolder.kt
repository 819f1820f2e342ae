/*
 * Holds a simple item binding and a CaptureState callback, exposed as an ItemChangedCallback.
 */
package app.delivery.feed

import app.ui.binding.ItemSimpleBinding

class ItemSimpleViewHolder(val itemBinding: ItemSimpleBinding, itemChangedCallback: CaptureState) : ViewHolderBase(itemBinding.root) {
    val itemChangedCallback: ItemChangedCallback = itemChangedCallback
}
