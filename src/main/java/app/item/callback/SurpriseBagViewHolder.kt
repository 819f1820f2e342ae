/*
 * Holds one card row whose binding root becomes the item view, plus a mutable item id and an
 * optional coroutine Job. A MultiRoleHolder is built once per holder from the same binding and
 * fragment.
 */
package app.item.callback

import kotlinx.coroutines.Job as u0_2
import recycler.BaseViewHolder
import app.item.ui2.MultiRoleHolder
import app.listeners.OrdersAdapter
import app.search.BrowseListFragment
import app.ui.binding.CardItemBinding

public class SurpriseBagViewHolder(public final val presenter: OrdersAdapter, public final val binding: CardItemBinding, itemChangedCallback: BrowseListFragment) : BaseViewHolder(binding.root) {
    public var itemId: Long = 0L
    public var job: u0_2? = null
    public final val itemHelper: MultiRoleHolder = MultiRoleHolder(binding, itemChangedCallback)
}
