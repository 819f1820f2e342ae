package app.delivery.feed

import app.ui.binding.SingleItemBinding

/**
 * Holds only its binding, so it has no change callback.
 */
class SingleItemViewHolder(val itemBinding: SingleItemBinding) : ViewHolderBase(itemBinding.root)
