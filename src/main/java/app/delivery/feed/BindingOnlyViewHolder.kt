/*
 * View holder that keeps only a three-text binding over its root view.
 */
package app.delivery.feed

import app.ui.binding.ThreeTextBindingBase

class BindingOnlyViewHolder(val itemBinding: ThreeTextBindingBase) : ViewHolderBase(itemBinding.root)
