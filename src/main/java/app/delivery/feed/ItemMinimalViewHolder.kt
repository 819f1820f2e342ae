/*
 * Holds a tags binding like the footer holder, but with no callback.
 */
package app.delivery.feed

import app.ui.binding.ItemTagsBindingBase

class ItemMinimalViewHolder(val itemBinding: ItemTagsBindingBase) : ViewHolderBase(itemBinding.root)
