/*
 * Fills one item summary card from a BasicItem: the title, the price with an optional
 * struck-through original value, a rating or a no-rating label, and the pickup window. It also
 * builds one spoken content description for accessibility. bind is the only entry point. It stores
 * the item, runs the four setters in a fixed order, then assembles the description. Each setter
 * reads only the passed item and the binding, and sets visibility in both branches. Binding a new
 * item therefore leaves no stale visibility from the previous one.
 */
package com.app.tgtg.feature.itemview.legacy.modules

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import app.experiment.formatPrice
import app.ui.binding.ItemInfoModuleBinding
import app.util.DimensionUtils.dp
import experiment.formatDay
import experiment.formatPickupRange
import experiment.formatPickupSummary
import experiment.getItemTitle
import experiment.getTagsText
import experiment.isActiveItem
import app.experiment.DateFormatter.isToday
import app.experiment.DateFormatter.isTomorrow
import app.item.ui.getItemState
import app.item.ui.getOrCreatePickupInterval
import app.item.ui.getOrCreateStoreInformation
import itemview.BaseModuleView
import app.itemview.listeners.ItemInfoClickedCallback

class ItemInfoModuleView : BaseModuleView {

    var binding: ItemInfoModuleBinding

    val ivDynamicPricingAnimated: LottieAnimationView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        // Passing this as the parent inflates the module layout under this view; init runs after
        // the super call of either constructor, so getContext() is already available.
        binding = ItemInfoModuleBinding.inflate(LayoutInflater.from(getContext()), this)
        ivDynamicPricingAnimated = binding.ivDynamicPricingAnimated
    }

    fun bind(item: BasicItem, itemInfoClickedCallback: ItemInfoClickedCallback) {
        // Storing the item on the shared base field lets other modules read it, for example the
        // nearby stores module uses its itemId to filter itself out.
        this.item = item
        setName(item)
        setPrice(item)
        setRating(item)
        setCollectionTime(item)

        // Segments are joined with "... ", e.g. "Store - Branch... Title... tags..." followed by
        // the pickup summary and both prices.
        val contentDescription = StringBuilder()
        contentDescription.append(getOrCreateStoreInformation(item).storeNameAndBranch)
        contentDescription.append("... ")
        contentDescription.append(getItemTitle(context, item))
        contentDescription.append("... ")
        contentDescription.append(getTagsText(item.itemTags))
        contentDescription.append(formatPickupSummary(context, getOrCreatePickupInterval(item), getItemState(item), false, false))
        contentDescription.append("... ")
        // The string resources must contain a format placeholder; displayPrice fills the
        // without-tax text and displayValue fills the with-tax text.
        contentDescription.append(String.format(context.getString(R.string.item_price_without_tax), formatPrice(item.information.displayPrice)))
        contentDescription.append("... ")
        contentDescription.append(String.format(context.getString(R.string.item_price_with_tax), formatPrice(item.information.displayValue)))
        contentDescription.append("... ")

        setContentDescription(contentDescription.toString())
    }

    private fun setCollectionTime(item: BasicItem) {
        val timeInfoLayout = binding.timeInfoLayout
        val collectText = binding.collectText
        val pickupTime = binding.pickupTime
        val pickupDay = binding.pickupDay
        val visibility: Int
        // The whole time block is shown only for active items, but its texts are still filled
        // below in both cases.
        if (isActiveItem(item)) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        timeInfoLayout.setVisibility(visibility)
        val layoutParams = timeInfoLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The fallback text is used when the item is inactive today or either interval bound is
        // missing; these null checks are what let the else branch use intervalStart!!.
        if (getItemState(item) == ItemState.INACTIVE_TODAY
            || getOrCreatePickupInterval(item).intervalStart == null
            || getOrCreatePickupInterval(item).intervalEnd == null) {
            pickupTime.setText(getContext().getString(R.string.check_available_pickup))
            collectText.setVisibility(View.GONE)
            pickupDay.setVisibility(View.GONE)
            // With the day and collect labels hidden, the block gets an 8dp top margin instead of
            // the 6dp used below.
            layoutParams.setMargins(dp(16), dp(8), dp(16), dp(0))
        } else {
            collectText.setVisibility(View.VISIBLE)
            pickupDay.setVisibility(View.VISIBLE)
            pickupTime.setText(formatPickupRange(getContext(), getOrCreatePickupInterval(item)))
            // The label is today, tomorrow or a formatted day, checked in that order against the
            // interval start.
            pickupDay.setText(if (isToday(getOrCreatePickupInterval(item).intervalStart!!)) {
                getContext().getString(R.string.today)
            } else if (isTomorrow(getOrCreatePickupInterval(item).intervalStart!!)) {
                getContext().getString(R.string.tomorrow)
            } else {
                formatDay(getContext(), getOrCreatePickupInterval(item).intervalStart!!)
            })
            layoutParams.setMargins(dp(16), dp(6), dp(16), dp(0))
        }
        // Re-assigning the params applies the changed margins.
        timeInfoLayout.setLayoutParams(layoutParams)
    }

    private fun setName(item: BasicItem) {
        binding.itemName.setText(getItemTitle(getContext(), item))
    }

    private fun setPrice(item: BasicItem) {
        val price = binding.price
        val tvOldPrice = binding.tvOldPrice
        price.setText(formatPrice(item.information.displayPrice))
        // The price is shown in forest green when the item is active and in gray otherwise.
        price.setTextColor(getColor(getContext(),
        if (isActiveItem(item)) R.color.tgtg_forest else R.color.tgtg_oslo_gray))
        // The original value is hidden when it is absent or zero, e.g. minorUnits 0 hides it,
        // while 1299 shows it struck through; the early return skips the strike flag.
        if (item.information.displayValue == null
            || (item.information.displayValue as Price).minorUnits == 0L) {
            tvOldPrice.setVisibility(View.GONE)
            return
        }
        tvOldPrice.setVisibility(View.VISIBLE)
        tvOldPrice.setText(formatPrice(item.information.displayValue))
        // OR-ing keeps the existing paint flags, and adding the strike flag again on rebind
        // changes nothing.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
    }

    private fun setRating(item: BasicItem) {
        val llRating = binding.llRating
        val tvNoRating = binding.tvNoRating
        val ratingValue = binding.ratingValue
        val ratingCount = binding.ratingCount
        // Either the rating row or the no-rating label is visible, never both.
        if (item.information.averageItemRating != null) {
            llRating.setVisibility(View.VISIBLE)
            tvNoRating.setVisibility(View.GONE)
            ratingValue.setText(item.information.averageItemRating?.displayValue ?: "")
            // A count of 42 renders as "(42)".
            ratingCount.setText("(" + item.information.averageItemRating?.ratingCount + ")")
            return
        }
        llRating.setVisibility(View.GONE)
        tvNoRating.setVisibility(View.VISIBLE)
    }
}
