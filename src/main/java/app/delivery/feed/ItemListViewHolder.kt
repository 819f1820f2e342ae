/*
 * View holder pairing a list item binding with an item-changed callback.
 */
package app.delivery.feed

import app.ui.binding.ItemListBinding

class ItemListViewHolder(val itemBinding: ItemListBinding, val itemChangedCallback: ItemChangedCallback) : BaseItemViewHolder(itemBinding.root)
