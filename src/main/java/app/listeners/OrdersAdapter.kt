/*
 * A RecyclerView adapter that shows a list of ItemWrapper rows in one of three layouts chosen by
 * adapterMode: monthly order groups, browse bucket cards, or item cards. getItemViewType turns
 * each wrapper's ItemType2 into an int view type, with 0 for a loading row. onCreateViewHolder
 * picks the binding and holder by mode first and view type second, and onBindViewHolder fills
 * them. The items list comes in through the constructor, and modes 0 and 1 also store the same
 * list in dataList, which getItemCount (mode 1) and updateOrderState read. addItems, clearItems
 * and removeLoadingItem change items and send the matching range notifications.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState

import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import coroutines.CoroutineLauncher
import app.ui.binding.BaseIncludeBinding
import app.ui.binding.FavoriteBinding
import app.ui.binding.ImageTextBindingBase2
import app.ui.binding.RecyclerBindingBase
import app.item.callback.BasicItemHolder
import app.item.callback.BrowseBucketViewHolder
import app.item.callback.ItemListener
import app.item.callback.ItemViewHolder
import recycler.BaseViewHolder
import recycler.ItemChangedCallback
import recycler.ItemType2
import recycler.ItemWrapper
import recycler.PlaceholderViewHolder
import app.search.BrowseListFragment
import app.experiment.DateFormatter
import app.item.ui2.ItemCardBinder

import java.io.Serializable
import java.util.ArrayList

import kotlin.jvm.functions.Function0

/**
 * Serves three screens from one class (the Surprise Bag cards of mode 2 stand in the kinds file
 * beside it); the secondary constructor that is used sets adapterMode,
 * and onCreateViewHolder casts callback to that screen's type. The primary constructor alone
 * leaves adapterMode at 0 and callback null.
 */
class OrdersAdapter(adapterCallback: ItemChangedCallback, val items: ArrayList<ItemWrapper>?): RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * View types 1 to 6 stand for the ItemType2 kinds; 0 is kept for the loading placeholder in
     * both getItemViewType and onCreateViewHolder.
     */
    val baseViewType: Int = 1
    val extra1ViewType: Int = 2
    val extra2ViewType: Int = 3
    val extra3ViewType: Int = 4
    val extra4ViewType: Int = 5
    val extra5ViewType: Int = 6
    /**
     * getItemViewType returns 0 for a LOADING_ITEM row only while this is true, and
     * removeLoadingItem drops the last row only while it is true.
     */
    var loadingShown = false
    /**
     * Holds the screen given to a secondary constructor; onCreateViewHolder casts it to the type
     * that matches adapterMode, so a mismatched mode and callback throws ClassCastException.
     */
    var callback: Any? = null
    /**
     * Mode 0 stores the OrderListAction here and mode 2 stores the result of
     * CoroutineLauncher.create on the main dispatcher; mode 1 leaves it null.
     */
    var refreshOrders: Any? = null
    var adapterMode = 0 // 0 - order list, 1 - browse bucket, 2 - flash sales items

    /**
     * Mode 2 never assigns dataList, so it stays null and onCreateViewHolder hands that null to
     * each holder as its String data.
     */
    constructor(
        callback: BrowseListFragment,
        items: ArrayList<ItemWrapper>?
    ) : this(callback as ItemChangedCallback, items) {
        adapterMode = 2
        this.callback = callback
        refreshOrders = CoroutineLauncher.create(CoroutineDispatchers.Main)
    }

    /**
     * Because dataList is the same list as items, updateOrderState edits the wrappers that are on
     * screen and its indexes match adapter positions.
     */
    constructor(
        callback: OrderListActivity,
        items: ArrayList<ItemWrapper>?,
        refreshOrders: OrderListAction
    ) : this(callback, items) {
        this.callback = callback
        dataList = items
        this.refreshOrders = refreshOrders
        adapterMode = 0
    }

    /**
     * getItemCount counts dataList in this mode, and that count equals items.size because both
     * refer to one list.
     */
    constructor(
        callback: BrowseBucketActivity,
        items: ArrayList<ItemWrapper>?
    ) : this(callback as ItemChangedCallback, items) {
        adapterMode = 1
        this.callback = callback
        dataList = items
    }

    /**
     * start is the size before appending, so with 10 rows and 3 new ones the call is
     * notifyItemRangeInserted(10, 3).
     */
    fun addItems(list: List<ItemWrapper>) {
        val start = items!!.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * The size is read before clear() because clear() brings it to 0; a null list reports the
     * range (0, 0).
     */
    fun clearItems() {
        val end = items?.size?: 0
        items?.clear()
        notifyItemRangeRemoved(0, end)
    }

    var dataList: Serializable? = null

    /**
     * Assumes the loading row is the last entry; the flag is reset on every path, including an
     * empty or null list.
     */
    fun removeLoadingItem() {
        if (items != null && items.isNotEmpty()) {
            if (loadingShown) {
                val lastIndex = items.size - 1
                items.removeAt(lastIndex)
                notifyItemRemoved(lastIndex)
            }
            loadingShown = false
            return
        }
        loadingShown = false
    }

    /**
     * Walks every wrapper in dataList and every order inside its MonthlyOrders, then updates the
     * orders whose orderId matches. A null state or rating leaves that field as it is, and a
     * rating also sets isRated. A match in the third month group calls notifyItemChanged(2).
     */
    fun updateOrderState(orderId: OrderId, rating: Int? = null, state: OrderState? = null) {
        val orderObjects = dataList as ArrayList<ItemWrapper>?
        if (orderObjects?.size != 0) {
            orderObjects!!.forEachIndexed { index, itemWrapper ->
                if (itemWrapper.data!=null){
                    // Any wrapper with non-null data is cast to MonthlyOrders, so only order-group
                    // wrappers can appear in this list.
                    val orderCount = (itemWrapper.data as MonthlyOrders?)?.orderList?.size!!
                    for (i in 0 until orderCount) {
                        val order = (itemWrapper.data as MonthlyOrders?)?.orderList?.get(i)
                        if (order != null && order.orderId == orderId) {
                            state?.let { s -> order.state = s }
                            rating?.let { r -> order.apply {
                                this.isRated = true
                                this.overallRating = r
                            } }
                            // The notification is sent once for each matching order, so two
                            // matches in one group refresh that row twice.
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 1 counts dataList and every other mode counts items; a null list gives 0 rows.
     */
    override fun getItemCount(): Int =
        when (adapterMode) {
            1 -> this.dataList?.let {
                (dataList as ArrayList<*>).size
            } ?: 0
            else -> this.items?.size ?: 0
        }

    /**
     * Unknown types fall back to baseViewType, and so does LOADING_ITEM while loadingShown is
     * false; for example, ITEM_EXTRA_2 maps to 3.
     */
    override fun getItemViewType(position: Int): Int {
        if (loadingShown && items?.get(position)?.type == ItemType2.LOADING_ITEM) return 0
        return when {
           items?.get(position)?.type == ItemType2.BASE_ITEM -> baseViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_1 -> extra1ViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_2 -> extra2ViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_3 -> extra3ViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_4 -> extra4ViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_5 -> extra5ViewType
           else -> baseViewType
        }
    }

    /**
     * The view type is worked out again from the position. Base rows then branch on the holder's
     * own viewType: 0 binds a BasicItemHolder card, 1 binds an Item card, and any other value
     * binds a monthly order group.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            baseViewType -> {
                val viewHolder = (holder as ItemViewHolder)
                val items = items?.get(position)
                when (viewHolder.viewType) {
                    0 -> {
                        val itemHolder = items?.data as BasicItemHolder?
                        val binding =viewHolder.binding
                        val item = itemHolder?.item
                        if (binding is FavoriteBinding && item!=null) {
                            ItemCardBinder(item , binding,(viewHolder.callback as ItemListener), viewHolder.data as String?).bind()
                        }
                    }
                    1 ->{
                        val itemHolder = items?.data as Item?
                        val binding =viewHolder.binding
                        if (binding is FavoriteBinding && itemHolder!=null) {
                            ItemCardBinder(itemHolder as BasicItem , binding,(viewHolder.callback as ItemListener), viewHolder.data as String?).bind()
                        }
                    }
                    else -> {
                        val orders = items?.data as MonthlyOrders?
                        if (orders == null) return
                        val binding = viewHolder.binding as RecyclerBindingBase
                        binding.let {
                            // month and year must be non-null here, because the !! throws
                            // otherwise.
                            binding.subtitleText.setText(
                                DateFormatter.formatMonthYear(
                                    orders.month!!,
                                    orders.year!!
                                )
                            )
                            val titleFormat = binding.titleText.context.getString(R.string.order_item_title_format)
                            // The order_item_title_format string is filled with magicBagCount
                            // turned into text.
                            binding.titleText.text = String.format(titleFormat, orders.magicBagCount.toString())
                            it.listView.setHasFixedSize(true)
                            // Each bind builds a new nested OrderAdapter over the group's
                            // orderList, casting the holder's callback to ActivityInjector and its
                            // data to a no-argument function.
                            it.listView.adapter =
                                OrderAdapter(
                                    orders.orderList,
                                    viewHolder.callback as ActivityInjector,
                                    viewHolder.data as () -> Unit
                                )
                            it.listView.layoutManager = LinearLayoutManager(it.listView.context)
                        }
                    }
                }
            }
            // Only the title is filled, and only when the holder's binding is an
            // ImageTextBindingBase2.
            extra2ViewType ->{
                val item = (holder as BrowseBucketViewHolder)
                val wrapper = items?.get(position)
                val binding = item.binding
                if (binding is ImageTextBindingBase2) {
                    binding.titleText.text = (wrapper?.data as BasicItemHolder?)?.title
                    (wrapper?.data as BasicItemHolder?)?.let {  }
                }
            }
            // no holder type exists for these view types
            extra3ViewType -> throw ClassCastException()
            extra4ViewType -> throw ClassCastException()
            extra5ViewType -> throw ClassCastException()
            // A loading row needs no binding.
            0 -> { }
            else -> throw IllegalStateException("undefined adapter view type")
        }
    }

    /**
     * Mode 1 builds base, extra-2 and loading holders; mode 0 builds base and loading holders;
     * mode 2 builds only base holders. Any other view type throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(adapterMode){
             1 ->{
                 val itemCallback = callback as BrowseBucketActivity
                 when (viewType) {
                     baseViewType ->{
                         val bindings = FavoriteBinding.inflate(LayoutInflater.from(parent.context))
                         // refreshOrders is null in this mode, so the cast to String? succeeds and
                         // the holder gets null data.
                         ItemViewHolder(bindings , itemCallback , refreshOrders as String?)
                     }
                     extra2ViewType ->{
                         val bindings = ImageTextBindingBase2.inflate(LayoutInflater.from(parent.context))
                         BrowseBucketViewHolder(bindings, itemCallback)
                     }
                     0 ->{
                         val binding = BaseIncludeBinding.inflate(LayoutInflater.from(parent.context))
                         PlaceholderViewHolder(binding)
                     }
                     else -> throw IllegalStateException("view not set")
                 }
             }
             0 ->{
                 val itemCallback = callback as OrderListActivity
                     when (viewType) {
                         baseViewType ->{
                             val bindings = RecyclerBindingBase.inflate(LayoutInflater.from(parent.context))
                             // The holder gets the OrderListAction, so the order rows can ask the
                             // list to refresh.
                             ItemViewHolder(bindings , itemCallback , refreshOrders as OrderListAction)
                         }
                         0 ->{
                             val binding = BaseIncludeBinding.inflate(LayoutInflater.from(parent.context))
                             PlaceholderViewHolder(binding)
                         }
                         else -> throw IllegalStateException("view not set")
                     }
             }
             else ->{
                 // Every mode other than 0 and 1 lands here, so the callback must be a
                 // BrowseListFragment.
                 val itemCallback = callback as BrowseListFragment
                 when (viewType) {
                     baseViewType -> {
                         val binding = FavoriteBinding.inflate(LayoutInflater.from(parent.context))
                         // dataList is never set in mode 2, so this passes null as the holder's
                         // data.
                         ItemViewHolder(binding, itemCallback, dataList as String?)
                     }
                     else -> throw IllegalStateException("view not set")
                 }
             }
        }
    }

    /**
     * The flash sales mode's countdowns (mode 2) stand in the kinds file beside it.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        // Both branches only call the default implementation, so the mode makes no difference when
        // a view is attached.
        when(adapterMode){
            1 ->{
                super.onViewAttachedToWindow(holder)
            }
            else ->{
                super.onViewAttachedToWindow(holder)
            }
        }
    }

    /**
     * Detaching needs nothing beyond the default in the modes kept here.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
      when(adapterMode){
          0 ->{
              super.onViewDetachedFromWindow(holder)
          }
          else ->{
              super.onViewDetachedFromWindow(holder)
          }
      }
    }


}
