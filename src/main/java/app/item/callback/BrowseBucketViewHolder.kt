package app.item.callback

import androidx.databinding.ViewDataBinding
import recycler.BaseViewHolder
import app.ui.binding.ImageTextBindingBase2
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity

/**
 * The binding is kept typed as ViewDataBinding, and its root is used as the item view.
 */
public class BrowseBucketViewHolder(itemBinding: ImageTextBindingBase2, itemChangedCallback: BrowseBucketActivity) : BaseViewHolder(itemBinding.root) {
    public final val binding: ViewDataBinding = itemBinding
}
