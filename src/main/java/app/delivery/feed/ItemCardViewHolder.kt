/*
 * View holder pairing a card binding with an item-changed callback.
 */
package app.delivery.feed

import app.ui.binding.CardBindingBase

class ItemCardViewHolder(val itemBinding: CardBindingBase, val itemChangedCallback: ItemChangedCallback) : BaseItemViewHolder(itemBinding.root)
