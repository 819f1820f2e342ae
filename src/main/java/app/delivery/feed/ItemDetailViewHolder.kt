/*
 * View holder pairing an item detail binding with an item-changed callback.
 */
package app.delivery.feed

import app.ui.binding.ItemDetailBinding

class ItemDetailViewHolder(val itemBinding: ItemDetailBinding, val itemChangedCallback: ItemChangedCallback) : BaseItemViewHolder(itemBinding.root)
