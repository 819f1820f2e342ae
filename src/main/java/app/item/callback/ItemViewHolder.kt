/*
 * Holds one recycler row built from a data-binding layout and records which screen created it.
 * Each secondary constructor first runs the primary one, which only hands the binding root to the
 * base holder. It then fills viewType, binding, callback and data. viewType is 2 for order-list
 * rows, 0 for browse-bucket rows and 1 for browse-list rows.
 */
package app.item.callback

import androidx.databinding.ViewDataBinding
import recycler.BaseViewHolder
import recycler.ItemChangedCallback
import app.listeners.OrderListAction
import app.search.BrowseListFragment
import app.ui.binding.FavoriteBinding
import app.ui.binding.RecyclerBindingBase
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity

public class ItemViewHolder(binding: ViewDataBinding, callback: ItemChangedCallback) : BaseViewHolder(binding.root) {
    /**
     * Stays 0 when only the primary constructor runs, so such a holder looks the same as a
     * browse-bucket row while its other fields remain null.
     */
    public var viewType: Int = 0
    public var data: Any? = null
    public var callback: ItemChangedCallback? = null
    public var binding: ViewDataBinding? = null
    public constructor(binding: RecyclerBindingBase, callback: OrderListActivity, data: OrderListAction) : this(binding, callback) {
        viewType = 2
        this.binding = binding
        this.callback = callback
        this.data = data
    }
    public constructor(binding: FavoriteBinding, callback: BrowseBucketActivity, data: String?) : this(binding, callback) {
        viewType = 0
        this.binding = binding
        this.callback = callback
        this.data = data
    }
    public constructor(binding: FavoriteBinding, callback: BrowseListFragment, data: String?) : this(binding, callback) {
        viewType = 1
        this.binding = binding
        this.callback = callback
        this.data = data
    }
}
