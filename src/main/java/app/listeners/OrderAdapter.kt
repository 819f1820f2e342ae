/*
 * Binds a list of orders into RecyclerView rows, one OrderItemView per row wrapped in an
 * OrderItemHolder. Only mode 0 is served: getItemCount, onBindViewHolder and onCreateViewHolder
 * throw IllegalArgumentException for any other mode. Binding first resets the card's margin and
 * visibility, then fills the title, image, status icon and subtitle from the order's type and
 * state, and wires the timer and click callbacks. A timer handle started while binding is kept on
 * the holder so onViewRecycled can cancel it; when a timer completes it calls the refresh callback
 * given to the constructor.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.dispose as clear
import app.experiment.DateFormatter.formatDate
import app.experiment.DateFormatter.formatTime as formatTimeOnly
import app.experiment.DateFormatter.formatDate as getNullableTime
import app.experiment.ConnectivityUtils.loadImage as load
import app.extensions.parseTimestamp
import app.helpers.openOrderList
import app.logging.ErrorLogger
import androidx.core.content.ContextCompat.getDrawable as getDrawableFromResource
import app.util.toDp
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import java.text.ParseException

/**
 * Adapter shared by several lists; [mode] selects orders (0), brief orders (1),
 * contact-us topics (2) or discover items (3). Modes 1 to 3 stand in the kinds file beside it.
 */
class OrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The meaning of the three Any fields below depends on mode. In mode 0 isUpdated holds the
     * order list, target the ActivityInjector and activityResult the refresh callback.
     * Every read casts by mode, so a field must match what its mode's constructor stored.
     */
    @JvmField
    val mode: Int

    @JvmField
    val isUpdated: Any

    @JvmField
    val target: Any?

    @JvmField
    val activityResult: Any?

    constructor(
        itemList: List<Order>,
        itemClickCallback: ActivityInjector,
        refreshOrders: () -> Unit
    ) {
        // The only constructor, so every adapter built this way is in mode 0 and the casts in
        // getItemCount, onBindViewHolder and the click callbacks match what is stored here.
        this.mode = 0
        this.isUpdated = itemList
        this.target = itemClickCallback
        this.activityResult = refreshOrders
    }

    override fun getItemCount(): Int {
        when (mode) {
            // The row count is the size of the list passed at construction; an empty list gives 0
            // rows and onBindViewHolder is never called.
            0 -> return (isUpdated as List<Order>).size
            else -> throw IllegalArgumentException("OrderAdapter has no mode $mode")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // onCreateViewHolder returns only OrderItemHolder in mode 0, so this cast matches
                // every holder this adapter creates.
                val holder = viewHolder as OrderItemHolder

                val itemView = holder.orderItem
                // Indexed by the adapter position, which RecyclerView keeps below getItemCount,
                // the size of this same list.
                val itemLoggedIn = (isUpdated as MutableList<Order>)[position]
                // MANUFACTURER and CATERING orders are always tested together below (inMiniPlayer
                // || isMyPackage), and that pair gets item-centred text and images instead of
                // store-centred ones.
                val inMiniPlayer = itemLoggedIn.orderType == OrderType.MANUFACTURER
                val isMyPackage = itemLoggedIn.orderType == OrderType.CATERING
                val isSeltaRia = itemLoggedIn.isSeltaRia
                val isDonation = itemLoggedIn.isDonation

                itemView.binding.apply {
                    val mealViewCompact = iconC
                    val RequestManager = overallRating
                    val tvStoreImageA = orderStatus
                    val ivStoreImageA = ivStoreLogo
                    val tvStoreImageB = tvInfo
                    val root = rootView
                    val mealImageB = arrayListOf(
                        mealViewCompact,
                        iconE,
                        iconD,
                        iconB,
                        iconA
                    )
                    // For that pair a multi-item order shows the last four characters of its id in
                    // upper case, e.g. id "ab12cd9f" gives "CD9F" in the formatted title; a single
                    // item shows its name; every other type shows the store name and branch.
                    titleText.text = if (inMiniPlayer || isMyPackage) {
                        if (itemLoggedIn.isMultiItem == true) {
                            itemView.context.getString(R.string.title_cannot_verify_now)
                                .format(itemLoggedIn.orderId.value.takeLast(4).uppercase())
                        } else {
                            itemLoggedIn.itemName
                        }
                    } else {
                        itemLoggedIn.storeNameAndBranch
                    }

                    // URL choice: the item cover image for the pair, the item logo otherwise,
                    // falling back to the store logo in both cases; itemImage is null when all of
                    // these are missing.
                    val itemImage = (if (inMiniPlayer || isMyPackage) {
                        itemLoggedIn.itemCoverImage?.currentUrl
                    } else {
                        itemLoggedIn.itemLogo?.currentUrl
                    }) ?: itemLoggedIn.storeLogo?.currentUrl
                    val ivFadingEdge = ivStoreImageA
                    // Rows are reused, so any image request still attached to this view from an
                    // earlier order is disposed before a new one starts.
                    ivFadingEdge.clear()
                    if (isDonation) {
                        // A donation always loads through load with the donation placeholder,
                        // whatever the multi-item flag is.
                        load(itemImage, ivFadingEdge, R.drawable.ic_mini_taste_donate)
                    } else {
                        if (itemLoggedIn.isMultiItem == true) {
                            val imageLoader = ivFadingEdge.context.imageLoader
                            // The request has null data and a circle crop; its onError listener
                            // puts the default drawable in the logo view when the request fails.
                            val request = ImageRequest.Builder(ivFadingEdge.context)
                                .data(null)
                                .target(ivFadingEdge)
                                .transformations(CircleCropTransformation())
                                .listener(onError = { _, _ ->
                                    ivStoreImageA.setImageResource(R.drawable.ic_mini_taste_default)
                                })
                                .build()
                            imageLoader.enqueue(request)
                        } else {
                            load(itemImage, ivFadingEdge, R.drawable.ic_mini_taste_default)
                        }
                    }

                    // The callback is replaced on every bind so it captures this holder; the
                    // handle returned by startTimer is stored on the holder, where onViewRecycled
                    // cancels it, and when the timer fires the adapter's refresh callback runs.
                    itemView.onHandleTime = { timeToCollect ->
                        holder.viewModel = holder.orderItem.startTimer(timeToCollect) {
                            (activityResult as () -> Unit).invoke()
                        }
                    }

                    // Running inside the context lets getString below resolve against the row's
                    // context.
                    root.context.apply {
                        val currentLayoutParams =
                            cardView.layoutParams as ViewGroup.MarginLayoutParams
                        // Defaults are restored on every bind because a recycled card may carry
                        // the 16dp margin and the visibility changes made for an active order.
                        currentLayoutParams.topMargin = 6.toDp()
                        tvPendingCollection.visibility = View.GONE
                        tvStoreImageA.visibility = View.VISIBLE
                        tvStoreImageB.visibility = View.VISIBLE
                        // States not listed here fall to the empty else branch and keep only the
                        // defaults just set.
                        when (itemLoggedIn.state) {
                            // Active, offered and delegated orders get the plain tufted
                            // background, hide the rating row and status icon, and show the
                            // pending-collection text.
                            OrderState.ACTIVE, OrderState.COLLECTION_OFFERED, OrderState.COLLECTION_DELEGATED -> {
                                val temp =
                                    getDrawableFromResource(
                                        root.context,
                                        R.drawable.shape_drawable_tufted
                                    )
                                ivFadingEdge.background = temp
                                RequestManager.visibility = View.GONE
                                tvStoreImageA.visibility = View.GONE

                                tvPendingCollection.visibility = View.VISIBLE
                                // getNullableTime and formatDate are both imports of the same
                                // formatDate function; here it formats the date part of the pickup
                                // start, and pickupInterval may be null at this point.
                                val time = getNullableTime(
                                    root.context,
                                    itemLoggedIn.pickupInterval?.intervalStart
                                )

                                // For the MANUFACTURER or CATERING pair the pending text is hidden
                                // again and the subtitle shows the purchase time instead of a
                                // pickup window.
                                if (inMiniPlayer || isMyPackage) {
                                    tvPendingCollection.visibility = View.GONE
                                    tvStoreImageB.text =
                                        getString(R.string.order_always_on_menu_text).format(
                                            getNullableTime(root.context, itemLoggedIn.timeOfPurchase)
                                        )
                                } else {
                                    // Title by state: COLLECTION_OFFERED gives the verification
                                    // title, COLLECTION_DELEGATED with an invitationId gives the
                                    // delegated title and without one the shared variant, and
                                    // ACTIVE gives the going-to-collect title.
                                    tvPendingCollection.text =
                                        if (itemLoggedIn.state == OrderState.COLLECTION_OFFERED) {
                                            root.context.getText(R.string.verification_status_pending_title)
                                        } else if (itemLoggedIn.state == OrderState.COLLECTION_DELEGATED) {
                                            if (itemLoggedIn.invitationId != null) {
                                                root.context.getText(R.string.delegated_status_pending_title)
                                            } else {
                                                root.context.getText(R.string.delegated_status_pending_title_shared)
                                            }
                                        } else {
                                            root.context.getText(R.string.status_going_to_collect_title)
                                        }
                                    // The subtitle takes the pickup date and the start and end
                                    // times; pickupInterval must be non-null on this path, as the
                                    // !! operators throw a NullPointerException otherwise.
                                    tvStoreImageB.text =
                                        getString(R.string.status_running_subtitle).format(
                                            time,
                                            formatTimeOnly(
                                                root.context,
                                                itemLoggedIn.pickupInterval!!.intervalStart
                                            ),
                                            formatTimeOnly(
                                                root.context,
                                                itemLoggedIn.pickupInterval!!.intervalEnd
                                            )
                                        )
                                }

                                // Active cards sit 16dp from the top instead of the 6dp default
                                // set above.
                                val activeLayoutParams =
                                    cardView.layoutParams as ViewGroup.MarginLayoutParams
                                activeLayoutParams.topMargin = 16.toDp()

                                // When isSeltaRia is set the store image area is hidden (still
                                // taking its space) and the content layout shows its own logo, a
                                // time-to-collect container and no subtitle.
                                if (isSeltaRia) {
                                    storeImageLayout.visibility = View.INVISIBLE
                                    contentBinding.root.visibility = View.VISIBLE
                                    load(
                                        itemImage,
                                        contentBinding.ivStoreLogo,
                                        R.drawable.ic_mini_taste_default
                                    )
                                    tvTimeToCollectContainer.visibility = View.VISIBLE
                                    tvStoreImageB.visibility = View.GONE
                                    // The timer starts only if the pickup end exists and
                                    // parseTimestamp yields a value; it relies on onHandleTime
                                    // having been assigned earlier in this bind.
                                    itemLoggedIn.pickupInterval?.intervalEnd
                                        ?.parseTimestamp()
                                        ?.toLong()
                                        ?.let { it1 -> itemView.onHandleTime?.invoke(it1) }
                                }
                            }

                            // Shipped and delivered orders only change the subtitle to the
                            // purchase date; the icon and background keep whatever the view
                            // already holds.
                            OrderState.SHIPPED -> {
                                tvStoreImageB.text =
                                    getString(R.string.order_always_on_menu_text).format(
                                        formatDate(root.context, itemLoggedIn.timeOfPurchase)
                                    )
                            }

                            OrderState.DELIVERED -> {
                                tvStoreImageB.text =
                                    getString(R.string.order_always_on_menu_text).format(
                                        formatDate(root.context, itemLoggedIn.timeOfPurchase)
                                    )
                            }

                            OrderState.REDEEMED -> {
                                // Donations show the redeemed icon with no background; other
                                // orders show the received icon on the coloured tufted background.
                                if (isDonation) {
                                    tvStoreImageA.setImageResource(R.drawable.ic_redeemed)
                                    ivFadingEdge.background = null
                                } else {
                                    val temp =
                                        getDrawableFromResource(
                                            root.context,
                                            R.drawable.shape_drawable_tufted_colored
                                        )
                                    ivFadingEdge.background = temp
                                    tvStoreImageA.setImageResource(R.drawable.ic_received_order)
                                }

                                // Orders that cannot be rated show a collected or donated date;
                                // rateable ones hide the subtitle and show the five stars instead.
                                if (!(itemLoggedIn.canBeRated)) {
                                    RequestManager.visibility = View.GONE
                                    tvStoreImageB.text = getString(
                                        if (isDonation) {
                                            R.string.order_donated_on_app_text
                                        } else {
                                            R.string.order_collected_on_app_text
                                        }
                                    ).format(formatDate(root.context, itemLoggedIn.timeOfPurchase))
                                } else {
                                    tvStoreImageB.visibility = View.GONE
                                    RequestManager.visibility = View.VISIBLE
                                    if (itemLoggedIn.isRated && itemLoggedIn.overallRating != null) {
                                        // Stars fill in list order iconC, iconE, iconD, iconB,
                                        // iconA; with overallRating 3, indices 0 to 2 are on and 3
                                        // and 4 are off.
                                        for (i in mealImageB.indices) {
                                            mealImageB[i].setImageResource(
                                                if (i < itemLoggedIn.overallRating!!) {
                                                    R.drawable.ic_star_on
                                                } else {
                                                    R.drawable.ic_star_off
                                                }
                                            )
                                        }
                                    } else {
                                        // Rateable but not yet rated, or rated with no
                                        // overallRating, shows all five stars off.
                                        for (i in mealImageB.indices) {
                                            mealImageB[i].setImageResource(R.drawable.ic_star_off)
                                        }
                                    }
                                }
                            }

                            OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
                                val temp =
                                    getDrawableFromResource(
                                        root.context,
                                        R.drawable.shape_drawable_tufted
                                    )
                                ivFadingEdge.background = temp
                                tvStoreImageA.setImageResource(R.drawable.ic_refunded_order)

                                RequestManager.visibility = View.GONE
                                // If formatDate throws ParseException the subtitle falls back to
                                // the raw timeOfPurchase value and the exception is reported, so
                                // the row still binds.
                                try {
                                    tvStoreImageB.text = String.format(
                                        getString(R.string.order_refunded),
                                        formatDate(root.context, itemLoggedIn.timeOfPurchase)
                                    )
                                } catch (e: ParseException) {
                                    val text = getString(R.string.order_refunded)
                                    tvStoreImageB.text = text.format(
                                        itemLoggedIn.timeOfPurchase
                                    )
                                    ErrorLogger.report(e)
                                }
                            }

                            OrderState.REFUNDED_OR_CANCELLED, OrderState.CANCELLED -> {
                                val temp =
                                    getDrawableFromResource(
                                        root.context,
                                        R.drawable.shape_drawable_tufted_grey
                                    )
                                ivFadingEdge.background = temp
                                tvStoreImageA.setImageResource(R.drawable.ic_order_cancelled)

                                RequestManager.visibility = View.GONE
                                // Same fallback as the refunded branch, with the cancelled text
                                // and the grey background.
                                try {
                                    tvStoreImageB.text = String.format(
                                        getString(R.string.order_cancelled),
                                        formatDate(root.context, itemLoggedIn.timeOfPurchase)
                                    )
                                } catch (e: ParseException) {
                                    val text = getString(R.string.order_cancelled)
                                    tvStoreImageB.text = text.format(
                                        itemLoggedIn.timeOfPurchase
                                    )
                                    ErrorLogger.report(e)
                                }
                            }

                            // Unredeemed and not-collected orders use fixed subtitles with no date
                            // and hide the rating row.
                            OrderState.UNREDEEMED -> {
                                val temp =
                                    getDrawableFromResource(
                                        root.context,
                                        R.drawable.shape_drawable_tufted
                                    )
                                ivFadingEdge.background = temp
                                tvStoreImageA.setImageResource(R.drawable.ic_unclaimed)
                                tvStoreImageB.text = root.context.getText(R.string.status_unclaimed_subtitle)
                                RequestManager.visibility = View.GONE
                            }

                            OrderState.NOT_COLLECTED -> {
                                val temp =
                                    getDrawableFromResource(
                                        root.context,
                                        R.drawable.shape_drawable_tufted
                                    )
                                ivFadingEdge.background = temp
                                tvStoreImageA.setImageResource(R.drawable.ic_uncollected)
                                tvStoreImageB.text =
                                    root.context.getText(R.string.status_uncollected_subtitle)
                                RequestManager.visibility = View.GONE
                            }
                            else -> {}
                        }
                    }

                    // Runs after the state branch and overrides its status icon for the
                    // MANUFACTURER or CATERING pair: refunded and cancelled states keep their own
                    // icons, every other state shows the received icon, and the pending text stays
                    // hidden.
                    if (inMiniPlayer || isMyPackage) {
                        tvPendingCollection.visibility = View.GONE
                        tvStoreImageA.visibility = View.VISIBLE
                        when (itemLoggedIn.state) {
                            OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
                                tvStoreImageA.setImageResource(R.drawable.ic_refunded_order)
                            }

                            OrderState.REFUNDED_OR_CANCELLED, OrderState.CANCELLED -> {
                                tvStoreImageA.setImageResource(R.drawable.ic_order_cancelled)
                            }
                            else -> {
                                tvStoreImageA.setImageResource(R.drawable.ic_received_order)
                            }
                        }
                    }

                    // A new listener is set on each bind so the click always refers to the order
                    // now bound to this row.
                    cardView.setOnClickListener(
                        View.OnClickListener {
                            // Here this is the binding, the receiver of the enclosing apply block,
                            // not the listener.
                            itemView.onOrderClicked(itemLoggedIn, this)
                        }
                    )

                    // Invitation clicks open the order list with the order's id, invitation id and
                    // type, through the injector stored in target.
                    itemView.setOnOrderClickedInvitation { clickedOrder ->
                        openOrderList(target as ActivityInjector, clickedOrder.orderId.value, clickedOrder.invitationId, clickedOrder.orderType)
                    }

                    // Plain order clicks pass no invitation id, only the order id and type.
                    itemView.setOnOrderClickedOrder { clickedOrder ->
                        openOrderList(target as ActivityInjector, orderId = clickedOrder.orderId.value, orderType = clickedOrder.orderType)
                    }

                }
            }
            else -> throw IllegalArgumentException("OrderAdapter has no mode $mode")
        }
    }

    /**
     * In mode 0 the view is built in code from the parent's context rather than inflated, and
     * viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view = OrderItemView(parent.context)
                OrderItemHolder(view)
            }
            else -> throw IllegalArgumentException("OrderAdapter has no mode $mode")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                (holder as OrderItemHolder).apply {
                    // Only a handle that is still active is cancelled and cleared, so a timer
                    // begun for the previous order cannot call the refresh callback after the row
                    // is reused.
                    if (viewModel?.isActive == true) {
                        viewModel?.cancel(null)
                        viewModel = null
                    }
                }
                // The superclass call runs for every mode after any timer cleanup.
                super.onViewRecycled(holder)
            }

            else -> {
                super.onViewRecycled(holder)
            }
        }
    }

}
