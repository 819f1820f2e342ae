/*
 * Fills one favourite item card from a BasicItem and sends its taps back to an ItemListener. bind
 * works through the card in a single pass: cover and logo images, store and item names, pickup
 * text and colour, prices, tags, dimming for unavailable items, the distance and rating row, an
 * accessibility description, and finally the discount badges. Most conditions set visibility on
 * both branches, which matters because bind may run again on the same binding for another item.
 * OSV_VARIANT is consulted only for special reward cards; every other card goes straight to
 * bindDynamicPrice.
 */
package app.item.ui2

import android.graphics.Paint
import android.view.View
import app.item.callback.ItemListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.DynamicPriceInfo
import com.app.tgtg.model.remote.item.ItemCardTypeEnum
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import app.experiment.formatPrice
import app.experiment.formatDistance
import common.AppItemUI
import app.experiment.ControlThreeVariant2
import app.experiment.DateFormatter
import app.compose.widgets.AppUiHelpers
import app.item.ui.ItemUiUtilsKt
import app.ui.binding.FavoriteBinding
import androidx.core.content.ContextCompat as ColorResources
import app.ui4.UiHelpers

/**
 * Holds one item with its target binding and listener; bind rewrites the same views each time it
 * is called.
 */
class ItemCardBinder (private val item: BasicItem, private val itemBinding: FavoriteBinding, private val itemChangedCallback: ItemListener, private val OSV_VARIANT: String?) {
    fun bind() {
        val url = item.information.coverPicture.currentUrl
        val tags = itemBinding.cvTags
        val price = itemBinding.tvPrice
        val storeName = itemBinding.tvItemName
        val rather = itemBinding.tvOriginalPrice
        val itemSize = itemBinding.tvStoreName
        val container = itemBinding.root
        var myImage = itemBinding.ivStoreCoverImage
        // Each image is reset before its new URL is loaded, so a slow or failed load does not
        // leave the previous item's picture in place.
        AppItemUI.resetImage(myImage)
        myImage = itemBinding.ivStoreCoverImage
        AppItemUI.loadCoverImage(url, myImage)
        val varietyPicUrl = ItemUiUtilsKt.logoPicture(item).currentUrl
        val varietyImage = itemBinding.ivStoreLogo
        AppItemUI.resetImage(varietyImage)
        AppItemUI.loadLogoImage(varietyPicUrl, varietyImage)
        // A blank storeNameAndBranch hides the line entirely rather than showing empty text.
        if (AppItemUI.isBlank(ItemUiUtilsKt.store(item).storeNameAndBranch)){
            itemSize.visibility = View.GONE
        }else{
            itemSize.text = ItemUiUtilsKt.store(item).storeNameAndBranch
            itemSize.visibility = View.VISIBLE
        }

        val finalString = AppItemUI.itemName(container.getContext(), item)
        storeName.text = finalString

        storeName.visibility = View.VISIBLE

        val pickupInterval = ItemUiUtilsKt.pickupInterval(item)
        val itemState = ItemUiUtilsKt.itemState(item)
        val uiPickupTime = itemBinding.tvPickupTime
        uiPickupTime.visibility = View.VISIBLE
        // The closed text is used when the state is INACTIVE_TODAY or when either end of the
        // interval is null. Otherwise a start date of today or tomorrow fills the matching
        // template with formatPickupTime, and any other date falls back to formatPickupInterval
        // with flags true, false.
        val formattedInterval: CharSequence = if (itemState != ItemState.INACTIVE_TODAY && pickupInterval.intervalStart != null && pickupInterval.intervalEnd != null) {
            when {
                // The non-null assertions here cannot throw, because the enclosing condition has
                // already checked intervalStart.
                DateFormatter.isToday(pickupInterval.intervalStart!!) -> {
                    val todayString = container.context.getString(R.string.item_pickup_today)
                    String.format(todayString, DateFormatter.formatPickupTime(container.context, pickupInterval))
                }
                DateFormatter.isTomorrow(pickupInterval.intervalStart!!) -> {
                    val tomorrowString = container.context.getString(R.string.item_pickup_tomorrow)
                    String.format(tomorrowString, DateFormatter.formatPickupTime(container.context, pickupInterval))
                }
                else -> {
                    DateFormatter.formatPickupInterval(container.context, pickupInterval, itemState, true, false)
                }
            }
        } else {
            container.context.getString(R.string.item_pickup_closed)
        }

        uiPickupTime.text = formattedInterval
        // The colour test uses intervalStart directly, so it also runs in the closed branch, where
        // the start may be null.
        uiPickupTime.setTextColor(ColorResources.getColor(
                uiPickupTime.context, if (DateFormatter.isCurrent(pickupInterval.intervalStart))
            R.color.color_primary_text_daygreen
        else
            R.color.color_secondary_text_daygreen
        ))
        price.text = formatPrice(item.information.displayPrice)



        // Only unavailable items get the unavailable price colour; available ones use the
        // secondary text colour.
        price.setTextColor(ColorResources.getColor(container.getContext(), if (!AppItemUI.isAvailable(item))
            R.color.color_price_unavailable
        else
            R.color.color_secondary_text_daygreen
        ))
        // The third flag keeps its default value
        itemBinding.favIcon.setIsFavorite(item.favorite, false)


        // A null tag list is passed on as empty, and the tag view is hidden when the list is null
        // or empty.
        val tagList = item.itemTags ?: emptyList()
        tags.setTags(tagList)
        tags.visibility = if (item.itemTags != null && item.itemTags!!.isNotEmpty()) View.VISIBLE else View.GONE


        // The original value is shown, struck through, only when it exists and is non-zero. For
        // example, 0 minor units hides it even when the field is present. The OR adds the strike
        // flag without clearing other paint flags.
        if (item.information.displayValue != null && item.information.displayValue!!.minorUnits != 0L) {
            rather.text = formatPrice(item.information.displayValue)
            rather.visibility = View.VISIBLE
            rather.paintFlags = rather.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }else{
            rather.visibility = View.GONE
        }

        // Unavailable items have the cover image and its container dimmed to 40% opacity.
        myImage.alpha = if (AppItemUI.isAvailable(item)) 1f else 0.4f
        itemBinding.imageContainer.alpha = if (AppItemUI.isAvailable(item)) 1f else 0.4f

        val distance = itemBinding.distance
        val spacer = itemBinding.ratingIcon
        val rating = itemBinding.itemRating
        val divider = itemBinding.space
        val ratedItemCount = itemBinding.distanceSeparator
        distance.text = formatDistance(item.distance)

        // Only a distance of exactly 0.0 hides the distance text.
        if (item.distance == 0.0) {
            AppUiHelpers.setVisible(distance, false)
        } else {
            AppUiHelpers.setVisible(distance, true)
        }
        // The rating row appears only when averageItemRating is non-null. Inside it, the separator
        // views follow the distance: at 0.0 the rating and its icon stay visible but the separator
        // and space are hidden.
        if (item.information.averageItemRating != null){
            AppUiHelpers.setVisible(rating, true)
            AppUiHelpers.setVisible(spacer, true)
            AppUiHelpers.setVisible(ratedItemCount, true)
            AppUiHelpers.setVisible(divider, true)
            val averageItemRating = item.information.averageItemRating
            rating.text = averageItemRating?.displayValue ?: ""

            if (item.distance == 0.0){
                AppUiHelpers.setVisible(ratedItemCount, false)
                AppUiHelpers.setVisible(divider, false)
            }else{
                AppUiHelpers.setVisible(ratedItemCount, true)
                AppUiHelpers.setVisible(divider, true)
            }

        }else{
            AppUiHelpers.setVisible(rating, false)
            AppUiHelpers.setVisible(spacer, false)
            AppUiHelpers.setVisible(ratedItemCount, false)
            AppUiHelpers.setVisible(divider, false)
        }

        // Tapping the favourite icon reports the item as removed through onItemRemoved.
        UiHelpers.setOnClickCallback(itemBinding.favIcon) {
            itemChangedCallback.onItemRemoved(item)
        }
        // The spoken description repeats the visible fields joined by "... ". The pickup interval
        // is formatted with its first flag false, and the price and value are wrapped in the
        // item_price and item_value templates.
        val description = "${ItemUiUtilsKt.store(item).storeNameAndBranch}... " +
                "${AppItemUI.itemName(container.context, item)}... " +
                "${AppItemUI.tagsDescription(item.itemTags)}" +
                "${DateFormatter.formatPickupInterval(container.context, ItemUiUtilsKt.pickupInterval(item), ItemUiUtilsKt.itemState(item), false, false)}... " +
                "${formatDistance(item.distance)}... " +
                "${String.format(container.context.getString(R.string.item_price), formatPrice(item.information.displayPrice))}... " +
                "${String.format(container.context.getString(R.string.item_value), formatPrice(item.information.displayValue))}... "
        container.contentDescription = description

        // Tapping anywhere else on the card selects the item.
        container.setOnClickListener {itemChangedCallback.onItemSelected(item) }

        // For special reward cards, CONTROL1 behaves like a normal card, and either treatment key
        // shows the coupon icon and hides the dynamic-price icon. Any other OSV_VARIANT value,
        // including null, leaves both badges as they were.
        if (item.itemCardType?.itemCardType == ItemCardTypeEnum.SPECIAL_REWARD) {
            when (OSV_VARIANT) {
                ControlThreeVariant2.CONTROL1.key -> {
                    bindDynamicPrice(item.information.dynamicPriceInfo)
                }
                ControlThreeVariant2.TREATMENT1.key, ControlThreeVariant2.TREATMENT2.key -> {
                    val couponIcon = itemBinding.specialRewardsImageView
                    couponIcon.visibility = View.VISIBLE
                    val inlineDiscount = itemBinding.dynamicPricingImageView
                    inlineDiscount.visibility = View.GONE
                }
            }
        } else {
            bindDynamicPrice(item.information.dynamicPriceInfo)
        }
    }

    /**
     * The dynamic-price icon is shown exactly when info is present, and the coupon icon is always
     * hidden here, so the two never show together from this path.
     */
    fun bindDynamicPrice(dynamicPriceInfo: DynamicPriceInfo?) {
        val inlineDiscount = itemBinding.dynamicPricingImageView
        if (dynamicPriceInfo != null) {
            inlineDiscount.visibility = View.VISIBLE
        } else {
            inlineDiscount.visibility = View.GONE
        }
        val couponIcon = itemBinding.specialRewardsImageView
        couponIcon.visibility = View.GONE
    }
}
