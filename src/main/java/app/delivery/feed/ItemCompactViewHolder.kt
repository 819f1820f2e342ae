/*
 * View holder pairing a hero item binding with an item-changed callback.
 */
package app.delivery.feed

import app.ui.binding.HeroItemBinding

class ItemCompactViewHolder(val itemBinding: HeroItemBinding, val itemChangedCallback: ItemChangedCallback) : BaseItemViewHolder(itemBinding.root)
