/*
 * View holder that keeps only a label binding over its root view.
 */
package app.delivery.feed

import app.ui.binding.ItemLabelBinding

class ItemLabelViewHolder(val itemBinding: ItemLabelBinding) : ViewHolderBase(itemBinding.root)
