/*
 * Holds a tags binding and a CaptureState callback, which it exposes as an ItemChangedCallback.
 */
package app.delivery.feed

import app.ui.binding.ItemTagsBindingBase

class ItemFooterViewHolder(val itemBinding: ItemTagsBindingBase, itemChangedCallback: CaptureState) : ViewHolderBase(itemBinding.root) {
    val itemChangedCallback: ItemChangedCallback = itemChangedCallback
}
