/*
 * Binds, creates and times the Surprise Bag cards of an order adapter's browse mode.
 * modeCreateViewHolder inflates a CardItemBinding into a SurpriseBagViewHolder that reports to a
 * BrowseListFragment. modeBindViewHolder fills the card from the row's SeltaRiaItem and stores the
 * milliseconds left until the pick-up ends on the holder. modeViewAttachedToWindow starts a timer
 * from that value, and modeViewDetachedFromWindow stops it. Both timer methods work through the
 * holder's job field, so at most one timer is kept per holder.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.experiment.formatPrice
import app.experiment.formatDistance
import app.ui.binding.CardItemBinding
import app.item.callback.SurpriseBagViewHolder
import app.item.ui.getOrCreatePickupInterval
import app.item.ui.getOrCreateStoreInformation
import recycler.BaseViewHolder
import recycler.ItemChangedCallback
import recycler.ItemWrapper
import scopes.ContextScopeHolder
import app.search.BrowseListFragment
import styles.applyStyle
import timer.ContentAlerts
import app.experiment.DateFormatter
import util.isUrlEmpty
import util.loadImage
import util.loadImageWithPlaceholder
import app.ui4.setOnClickCallback
import java.util.ArrayList

/**
 * The Surprise Bag cards of OrdersAdapter's mode 2 (the browse list, BrowseListFragment) and their countdowns,
 * over classes that no file declares yet (SurpriseBagViewHolder's card helper, the card styles and timers).
 * Left out of the build (build/excluded.txt): OrdersAdapter holds the order list (0), browse bucket (1) and the
 * browse list's item rows (2); the list shows no Surprise Bag card rows (ITEM_EXTRA_1) yet.
 */
internal class OrdersAdapterKinds(adapterCallback: ItemChangedCallback, val items: ArrayList<ItemWrapper>?) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The Surprise Bag card's view type. Both modeCreateViewHolder and modeBindViewHolder match on
     * it, so the two must stay equal.
     */
    val extra1ViewType: Int = 2
    /**
     * Cast to BrowseListFragment in modeCreateViewHolder, so it must hold one before any holder is
     * created, or the cast fails.
     */
    var callback: Any? = null
    /**
     * Cast to ContextScopeHolder when a card's timer starts; it gives the timer the scope it runs
     * in.
     */
    var refreshOrders: Any? = null
    /**
     * The attach and detach methods act only when this is 2. modeCreateViewHolder ignores it,
     * because its only branch is else.
     */
    var adapterMode = 2

    fun modeBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (getItemViewType(position)) {
            extra1ViewType -> {
                val holder = (holder as SurpriseBagViewHolder)
                // With a null list the bag is null and nothing is bound. A position outside the
                // list throws.
                val bucket = items?.get(position)
                holder.itemHelper.apply {
                    val bag =bucket?.data as SeltaRiaItem?
                    if( bag!=null){
                        // The time left is the parsed pick-up end minus now. For example, an end
                        // of 10:30:00 read at 10:29:00 gives 60000. With no end it is 0, and an
                        // end already past gives a negative value.
                        holder.countdownMillis = bag.getOrCreatePickupInterval().intervalEnd?.let {
                            DateFormatter.parseMillis(it) - System.currentTimeMillis()
                        } ?: 0L

                        // The holder was built over a CardItemBinding in modeCreateViewHolder, so
                        // this cast matches it.
                        val binding = (this.primary as CardItemBinding)
                        // get views
                        val divider = binding.dividerView
                        val includedLayout = binding.includedTags
                        val card = binding.cardView
                        val companyImage = binding.imageView
                        // hide divider
                        divider.visibility = View.GONE
                        (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            // Margins are in pixels and change the card's own layout params object
                            // in place.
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
                        // With no cover URL the image is set to transparent, so a recycled card
                        // does not keep the previous bag's picture.
                        if (bag.information.coverPicture.currentUrl.isUrlEmpty()) {
                            companyImage.setImageResource(android.R.color.transparent)
                        } else {
                            loadImage(bag.information.coverPicture.currentUrl, companyImage)
                        }
                        // The logo gets the same treatment as the cover, but a loaded logo shows a
                        // small round placeholder until the image arrives.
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
                        // The favourite icon and the card both hand their clicks to the holder's
                        // card helper.
                        binding.favoriteIconView.setOnClickCallback {
                            toggleFavorite()
                        }
                        card.setOnClickListener {
                            goToBag()
                        }
                        // Collect mode turns on when under a second is left or nothing is
                        // available. For example, 800 ms left gives true, and 5000 ms left with 0
                        // items also gives true.
                        updateCollectMode(holder.countdownMillis < 1000L || bag.itemsAvailable < 1)
                    }
                }
            }
        }
    }

    /**
     * Every mode takes the else branch. Any view type other than extra1ViewType throws.
     */
    fun modeCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (adapterMode) {
             else ->{
                 val itemCallback = callback as BrowseListFragment
                 when (viewType) {
                     extra1ViewType ->{
                         val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context),parent, false)
                         SurpriseBagViewHolder(this,binding,itemCallback)
                     }
                     else -> throw IllegalStateException("view not set")
                 }
             }
        }
    }

    fun modeViewAttachedToWindow(holder: BaseViewHolder) {
        when (adapterMode) {
            2 ->{
                super.onViewAttachedToWindow(holder)
                (holder as? SurpriseBagViewHolder)?.apply {
                    // A running timer is cancelled first, so that a re-attached holder never has
                    // two timers.
                    if (job?.isActive == true) job?.cancel()
                    // Only a positive time left starts a timer; the bind already set collect mode
                    // for values under a second. When the timer finishes, it switches the card to
                    // collect mode.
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
        }
    }

    /**
     * Cancelling on detach keeps the timer from firing for a card that is off screen or later
     * rebound to another bag.
     */
    fun modeViewDetachedFromWindow(holder: BaseViewHolder) {
        when (adapterMode) {
          2 ->{
              super.onViewDetachedFromWindow(holder)
              // cancel timer
              (holder as? SurpriseBagViewHolder)?.apply {
                  if (job?.isActive == true) job?.cancel()
              }
          }
        }
    }
}
