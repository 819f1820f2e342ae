/*
 * View holder that keeps only a text binding over its root view.
 */
package app.delivery.feed

import app.ui.binding.ItemTextBinding

class ItemTextViewHolder(val itemBinding: ItemTextBinding) : ViewHolderBase(itemBinding.root)
