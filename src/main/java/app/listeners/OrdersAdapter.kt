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
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState
import app.experiment.formatPrice
import app.experiment.formatDistance

import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import app.ui.binding.BaseIncludeBinding
import app.ui.binding.CardItemBinding
import app.ui.binding.FavoriteBinding
import app.ui.binding.ImageTextBindingBase2
import app.ui.binding.RecyclerBindingBase
import app.item.callback.BasicItemHolder
import app.item.callback.BrowseBucketViewHolder
import app.item.callback.ItemListener
import app.item.callback.ItemViewHolder
import app.item.callback.SurpriseBagViewHolder
import app.item.ui.getOrCreatePickupInterval
import app.item.ui.getOrCreateStoreInformation
import recycler.BaseViewHolder
import recycler.ItemChangedCallback
import recycler.ItemType2
import recycler.ItemWrapper
import recycler.PlaceholderViewHolder
import scopes.ContextScopeHolder
import app.search.BrowseListFragment
import styles.applyStyle
import timer.ContentAlerts
import app.experiment.DateFormatter
import util.isUrlEmpty
import util.loadImage
import util.loadImageWithPlaceholder
import app.item.ui2.ItemCardBinder
import app.ui4.setOnClickCallback

import java.io.Serializable
import java.util.ArrayList

import kotlin.jvm.functions.Function0

/**
 * Serves three screens from one class; the secondary constructor that is used sets adapterMode,
 * and onCreateViewHolder casts callback to that screen's type. The primary constructor alone
 * leaves adapterMode at 0 and callback null.
 */
class OrdersAdapter(adapterCallback: ItemChangedCallback, val items: ArrayList<ItemWrapper>?): RecyclerView.Adapter<BaseViewHolder>() {

    val baseViewType: Int = 1
    val extra1ViewType: Int = 2
    val extra2ViewType: Int = 3
    val extra3ViewType: Int = 4
    val extra4ViewType: Int = 5
    val extra5ViewType: Int = 6
    var loadingShown = false
    var callback: Any? = null
    var refreshOrders: Any? = null
    var adapterMode = 0 // 0 - order list, 1 - browse bucket, 2 - flash sales items

    constructor(
        callback: BrowseListFragment,
        items: ArrayList<ItemWrapper>?
    ) : this(callback as ItemChangedCallback, items) {
        // The launcher kept in refreshOrders is later cast to ContextScopeHolder to scope the bag
        // countdown timers.
        adapterMode = 2
        this.callback = callback
        refreshOrders = CoroutineLauncher.create(CoroutineDispatchers.Main)
    }

    constructor(
        callback: OrderListActivity,
        items: ArrayList<ItemWrapper>?,
        refreshOrders: OrderListAction
    ) : this(callback, items) {
        this.callback = callback
        // dataList shares the list with items so that updateOrderState edits the same rows the
        // adapter shows.
        dataList = items
        this.refreshOrders = refreshOrders
        adapterMode = 0
    }

    constructor(
        callback: BrowseBucketActivity,
        items: ArrayList<ItemWrapper>?
    ) : this(callback as ItemChangedCallback, items) {
        adapterMode = 1
        this.callback = callback
        // In this mode getItemCount reads dataList, so it must refer to the same list as items.
        dataList = items
    }

    /**
     * The start index is read before addAll, e.g. 10 rows plus 3 new ones notifies positions 10 to
     * 12. items must not be null here.
     */
    fun addItems(list: List<ItemWrapper>) {
        val start = items!!.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * The size is read before clear so the removal range covers every old row; a null list
     * notifies an empty range.
     */
    fun clearItems() {
        val end = items?.size?: 0
        items?.clear()
        notifyItemRangeRemoved(0, end)
    }

    var dataList: Serializable? = null

    /**
     * The loading row is assumed to be the last entry. The flag is reset even when the list is
     * empty.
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
     * Scans every month for the order and applies only the values given; a rating also marks the
     * order as rated. The month's row is refreshed once for each match.
     */
    fun updateOrderState(orderId: OrderId, rating: Int? = null, state: OrderState? = null) {
        val orderObjects = dataList as ArrayList<ItemWrapper>?
        if (orderObjects?.size != 0) {
            orderObjects!!.forEachIndexed { index, itemWrapper ->
                if (itemWrapper.data!=null){
                    val orderCount = (itemWrapper.data as MonthlyOrders?)?.orderList?.size!!
                    for (i in 0 until orderCount) {
                        val order = (itemWrapper.data as MonthlyOrders?)?.orderList?.get(i)
                        if (order != null && order.orderId == orderId) {
                            state?.let { s -> order.state = s }
                            rating?.let { r -> order.apply {
                                this.rated = true
                                this.overallRating = r
                            } }
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Browse bucket mode counts dataList, the other modes count items.
     */
    override fun getItemCount(): Int =
        when (adapterMode) {
            1 -> this.dataList?.let {
                (dataList as ArrayList<*>).size
            } ?: 0
            else -> this.items?.size ?: 0
        }

    override fun getItemViewType(position: Int): Int {
        // View type 0 means the loading placeholder only while loadingShown is set; otherwise a
        // loading entry falls through to baseViewType.
        if (loadingShown && items?.get(position)?.type == ItemType2.LOADING_ITEM) return 0
        return when {
           // Any type not listed here is also drawn as a base item.
           items?.get(position)?.type == ItemType2.BASE_ITEM -> baseViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_1 -> extra1ViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_2 -> extra2ViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_3 -> extra3ViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_4 -> extra4ViewType
           items?.get(position)?.type == ItemType2.ITEM_EXTRA_5 -> extra5ViewType
           else -> baseViewType
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            baseViewType -> {
                val viewHolder = (holder as ItemViewHolder)
                val items = items?.get(position)
                // The holder's own viewType picks the payload: 0 expects a BasicItemHolder, 1 an
                // Item, and anything else MonthlyOrders.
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
                        // month and year must both be set, or formatting throws.
                        val binding = viewHolder.binding as RecyclerBindingBase
                        binding.let {
                            binding.subtitleText.setText(
                                DateFormatter.formatMonthYear(
                                    orders.month!!,
                                    orders.year!!
                                )
                            )
                            val titleFormat = binding.titleText.context.getString(R.string.order_item_title_format)
                            // The bag count is passed as a string to fill the title format.
                            binding.titleText.text = String.format(titleFormat, orders.magicBagCount.toString())
                            it.listView.setHasFixedSize(true)
                            // A new nested adapter and layout manager are set on every bind of a
                            // month row.
                            it.listView.adapter =
                                OrderAdapter(
                                    orders.orderList,
                                    viewHolder.callback as SettingsViewModel,
                                    viewHolder.data as Function0<*>
                                )
                            it.listView.layoutManager = LinearLayoutManager(it.listView.context)
                        }
                    }
                }
            }
            extra1ViewType -> {
                val holder = (holder as SurpriseBagViewHolder)
                val bucket = items?.get(position)
                holder.itemHelper.apply {
                    val bag =bucket?.data as SeltaRiaItem?
                    if( bag!=null){
                        // Remaining time is the pickup interval end minus now, e.g. an end 90000
                        // ms away gives 90000. A missing end gives 0, and an end already past
                        // gives a negative value.
                        holder.countdownMillis = bag.getOrCreatePickupInterval().intervalEnd?.let {
                            DateFormatter.parseMillis(it) - System.currentTimeMillis()
                        } ?: 0L

                        val binding = (this.primary as CardItemBinding)
                        // get views
                        val divider = binding.dividerView
                        val includedLayout = binding.includedTags
                        val card = binding.cardView
                        val companyImage = binding.imageView
                        // hide divider
                        divider.visibility = View.GONE
                        (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            this.leftMargin = 40
                        }
                        (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            this.rightMargin = 40
                        }
                        binding.priceView.applyStyle(R.style.alpha_30_style)
                        binding.subtitleView.applyStyle(R.style.alpha_30_style)
                        binding.pickupTimeView.applyStyle(R.style.alpha_30_style)
                        binding.titleView.applyStyle(R.style.Dark_P3_Alpha60)
                        binding.ratingView.applyStyle(R.style.reg_P_Green)
                        if (bag.information.coverPicture.currentUrl.isUrlEmpty()) {
                            companyImage.setImageResource(android.R.color.transparent)
                        } else {
                            loadImage(bag.information.coverPicture.currentUrl, companyImage)
                        }
                        if (bag.getOrCreateStoreInformation().logoPicture.currentUrl.isUrlEmpty()) {
                            includedLayout.logoView.setImageResource(android.R.color.transparent)
                        } else {
                            loadImageWithPlaceholder(
                                bag.getOrCreateStoreInformation().logoPicture.currentUrl,
                                includedLayout.logoView,
                                R.drawable.place_holder_round_small
                            )
                        }
                        binding.badgeView.text =
                            bag.getOrCreateStoreInformation().storeNameAndBranch
                        binding.titleView.text = bag.information.name
                        binding.oldPriceView.text = formatDistance(bag.distance)
                        binding.ratingView.text = formatPrice(bag.information.displayPrice)
                        binding.favoriteIconView.setIsFavorite(bag.favorite, false)
                        binding.favoriteIconView.setOnClickCallback {
                            toggleFavorite()
                        }
                        card.setOnClickListener {
                            goToBag()
                        }
                        // Collect mode is shown once less than one second is left or no items
                        // remain.
                        updateCollectMode(holder.countdownMillis < 1000L || bag.itemsAvailable < 1)
                    }
                }
            }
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
            // The loading placeholder has nothing to bind.
            0 -> { }
            else -> throw IllegalStateException("undefined adapter view type")
        }
    }

    /**
     * Each mode accepts only its own view types; any other type throws while creating the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(adapterMode){
             1 ->{
                 val itemCallback = callback as BrowseBucketActivity
                 when (viewType) {
                     baseViewType ->{
                         val bindings = FavoriteBinding.inflate(LayoutInflater.from(parent.context))
                         // This mode's constructor never assigns refreshOrders, so null is passed
                         // here.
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
                 // The order list holder receives the OrderListAction supplied to the order list
                 // constructor.
                 val itemCallback = callback as OrderListActivity
                     when (viewType) {
                         baseViewType ->{
                             val bindings = RecyclerBindingBase.inflate(LayoutInflater.from(parent.context))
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
                 val itemCallback = callback as BrowseListFragment
                 when (viewType) {
                     baseViewType -> {
                         val binding = FavoriteBinding.inflate(LayoutInflater.from(parent.context))
                         // dataList is passed as the holder's data string; this mode's constructor
                         // never assigns it, so null is passed.
                         ItemViewHolder(binding, itemCallback, dataList as String?)
                     }
                     extra1ViewType ->{
                         // Inflated with the parent and attachToRoot false so the card gets
                         // MarginLayoutParams from the RecyclerView; the margin casts during bind
                         // rely on that.
                         val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context),parent, false)
                         SurpriseBagViewHolder(this,binding,itemCallback)
                     }
                     else -> throw IllegalStateException("view not set")
                 }
             }
        }
    }

    /**
     * In flash sales mode a countdown starts each time a bag card attaches, and it switches the
     * card to collect mode when it ends.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        when(adapterMode){
            1 ->{
                super.onViewAttachedToWindow(holder)
            }
            2 ->{
                super.onViewAttachedToWindow(holder)
                (holder as? SurpriseBagViewHolder)?.apply {
                    // An attach can follow an earlier attach without a detach, so any running job
                    // is cancelled first to keep one timer per holder.
                    if (job?.isActive == true) job?.cancel()
                    // A zero or negative countdown starts no timer, so the card keeps the state
                    // set during bind.
                    if (countdownMillis > 0) job = ContentAlerts.launchTimer(
                        adapter.refreshOrders as ContextScopeHolder,
                        countdownMillis,
                        {},
                        {
                            itemHelper.updateCollectMode(true)
                        },
                        2
                    )
                }
            }
            else ->{
                super.onViewAttachedToWindow(holder)
            }
        }
    }

    /**
     * Detach cancels the flash sales countdown so off-screen holders stop updating.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
      when(adapterMode){
          0 ->{
              super.onViewDetachedFromWindow(holder)
          }
          2 ->{
              super.onViewDetachedFromWindow(holder)
              // cancel timer
              (holder as? SurpriseBagViewHolder)?.apply {
                  if (job?.isActive == true) job?.cancel()
              }
          }
          else ->{
              super.onViewDetachedFromWindow(holder)
          }
      }
    }


}
