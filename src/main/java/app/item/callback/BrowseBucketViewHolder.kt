package app.item.callback

import V2.i_2
import recycler.BaseViewHolder
import app.ui.binding.ImageTextBindingBase2
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity

/**
 * The binding is kept typed as i_2, and its j is used as the item view.
 */
public class BrowseBucketViewHolder(itemBinding: ImageTextBindingBase2, itemChangedCallback: BrowseBucketActivity) : BaseViewHolder(itemBinding.j) {
    public final val binding: i_2 = itemBinding
}
