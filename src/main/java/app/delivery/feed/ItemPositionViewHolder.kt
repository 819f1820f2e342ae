/*
 * View holder keeping its binding and a position fixed at construction.
 */
package app.delivery.feed

import app.ui.binding.ItemPositionBinding

class ItemPositionViewHolder(val itemBinding: ItemPositionBinding, val itemPosition: Int) : ViewHolderBase(itemBinding.root)
