/*
 * Handles several kinds of events for the manufacturer item details screen through one callback
 * type: binding a loaded item into the views, toggling a loading indicator, closing after a
 * result, applying a price specification to the bottom basket controls, going back, and sharing.
 * The constructor's id picks the branch and fixes what the untyped argument must be. The item
 * branch fills the header, prices, tags, FAQ rows and basket state in a fixed order, and attaches
 * layout, transition and scroll listeners to the activity's views. The specification branch reads
 * activity.bottomButtons.item, which the item branch assigns, to compute quantity limits.
 */
package app.manufacturer

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import app.address.validation.CountryCode
import app.catering.listeners.GlobalLayoutDispatcher
import app.catering.listeners.LayoutListener
import listeners.PostCollapseListener
import listeners.PreCollapseListener
import app.encoding.ValueEncoder
import app.experiment.AlertBuilder
import experiment.getDisplayName
import experiment.isAvailable
import experiment.loadImage
import experiment.loadImageWithPlaceholder
import experiment.showAvailableItem
import app.item.ui.getItemState
import app.item.ui.getItemTypeName
import app.item.ui.getOrCreateStoreInformation
import expand.DescriptionExpandCallback
import com.app.tgtg.customview.ExpandableTextView
import app.util.DimensionUtils
import faq.FaqClickListener
import app.ui4.setOnClickCallback
import reports.InspectionReportAction
import buttons.DisabledButtonClick
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.item.ManufacturerItemInformation
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import app.experiment.formatPrice

import java.util.Locale

import app.ui.binding.ListHeaderBindingBase as DetailsFaqRowBinding
import androidx.core.content.ContextCompat as ColorResources
import discover.rows.BucketType
import tracking.TrackingEvent

/**
 * Each instance serves one role, chosen by id. Because it implements Function1<Any?, Unit>, it can
 * be passed wherever a one-argument function returning Unit is expected. Several instances with
 * different ids can share the same activity.
 */
class ItemDetailsCallback(
    @JvmField val activity: ManufacturerItemDetailsActivity,
    @JvmField val id: Int
) : Function1<Any?, Unit> {
    /**
     * The expected type of p1 depends on id: ManufacturerItem? for 0, Boolean? for 1 and 2,
     * ExtendedPriceSpecification? for 3, and View for 4 and for any other id. An argument of
     * another type makes the cast throw ClassCastException. Branches 0 to 2 do nothing when the
     * value is null, while branch 3 still runs and stores the null.
     */
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val item = p1 as ManufacturerItem?
                if (item != null) {
                    // Danish pickup is judged from the store's pickup address, not from the device
                    // locale. It later decides whether the inspection smiley is shown.
                    val isPickupInDenmark = CountryCode.DK.toString() ==
                        item.getOrCreateStoreInformation().storeLocation.address.pickupCountry.isoCode
                    val binding = activity.binding

                    // The flag follows the device locale's country, not the item. For example, a
                    // locale country of AT or DE gives the same drawable, and any unlisted country
                    // falls to the else drawable. getDrawable can return null, and that case is
                    // checked before the drawable is set.
                    val countryCode = Locale.getDefault().country
                    val drawable = when {
                        countryCode == CountryCode.BE.toString() -> activity.getDrawable(2131231791)
                        countryCode == CountryCode.DK.toString() -> activity.getDrawable(2131231793)
                        countryCode == CountryCode.FR.toString() -> activity.getDrawable(2131231795)
                        countryCode == CountryCode.IT.toString() -> activity.getDrawable(2131231797)
                        countryCode == CountryCode.NL.toString() -> activity.getDrawable(2131231798)
                        countryCode == CountryCode.DE.toString() || countryCode == CountryCode.AT.toString() -> activity.getDrawable(2131231792)
                        countryCode == CountryCode.ES.toString() -> activity.getDrawable(2131231794)
                        countryCode == CountryCode.PT.toString() -> activity.getDrawable(2131231800)
                        countryCode == CountryCode.PL.toString() -> activity.getDrawable(2131231799)
                        else -> activity.getDrawable(2131231796)
                    }

                    // PETFOOD parcels never get a flag drawable here. Their image container is
                    // hidden unless pickup is in Denmark. For example, a PETFOOD item picked up in
                    // DK keeps its container but shows no flag from this code.
                    val parcelType = item.information.manufacturerInformation?.parcelType
                    if ("PETFOOD" == parcelType) {
                        if (CountryCode.DK.toString() != item.getOrCreateStoreInformation().storeLocation.address.pickupCountry.isoCode) {
                            binding.includedBinding.imageContainer.visibility = View.GONE
                        }
                    } else if (drawable != null) {
                        binding.includedBinding.countryFlag.setImageDrawable(drawable)
                    }

                    // Items picked up in Denmark show the inspection report smiley
                    if (isPickupInDenmark) {
                        binding.includedBinding.smileyIv.visibility = View.VISIBLE
                        // The title's language follows the device locale, while the smiley's
                        // visibility follows the pickup country. A Danish pickup viewed on a
                        // non-Danish locale therefore gets the English title.
                        val reportTitle = if (Locale.getDefault().country == CountryCode.DK.toString()) {
                            "Kontrol rapport"
                        } else {
                            "Inspection Report"
                        }
                        binding.includedBinding.smileyIv.setImageResource(2131231547)
                        binding.includedBinding.smileyIv.setOnClickCallback(
                            InspectionReportAction(20, activity, reportTitle))
                    } else {
                        binding.includedBinding.smileyIv.visibility = View.GONE
                    }

                    // Assigned early because the basket step further down and branch 3 read the
                    // item back through bottomButtons.item, for example to look up its
                    // itemId_FvU5WIY.
                    activity.bottomButtons.item = item

                    val binding3 = activity.binding
                    val includedBinding = binding3.includedBinding
                    val iconView = binding3.coverImageMnu
                    val motionLayout = binding3.motionLayoutMnu

                    includedBinding.mainContentLayout.visibility = View.VISIBLE
                    binding3.includedBinding.titleText.text = activity.resources.getString(2132018849)

                    motionLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        GlobalLayoutDispatcher(motionLayout, activity, item, 3))

                    val detailsFaq = activity.detailsFaq
                    val faqList = item.information.manufacturerInformation?.faqList
                    val lifecycleScope = activity.lifecycleScope
                    // collapseOffset is the header height at the moment of binding and does not
                    // follow later changes. Both collapse listeners get the same FAQ list and
                    // lifecycle scope. They must be assigned before the next two calls, which read
                    // them back from detailsFaq to attach them as the motion layout's transition
                    // listener and as a scroll listener.
                    val collapseOffset = activity.headerHeight.value
                    detailsFaq.collapseOffset = collapseOffset
                    detailsFaq.preCollapseListener = PreCollapseListener(detailsFaq, faqList, lifecycleScope, 1)
                    detailsFaq.postCollapseListener = PostCollapseListener(detailsFaq, faqList, lifecycleScope, 1)

                    motionLayout.setTransitionListener(activity.detailsFaq.preCollapseListener)
                    motionLayout.getViewTreeObserver().addOnScrollChangedListener(activity.detailsFaq.postCollapseListener)

                    // Available items are shown, marked as presented, drawn at full opacity and
                    // tracked with their type name. Unavailable items get a disabled action button
                    // with its own label, a visible bottom row and a cover dimmed to 0.4 opacity.
                    if (item.isAvailable()) {
                        activity.showAvailableItem(item)
                        activity.viewModel.isPresented = true
                        iconView.setAlpha(1.0f)

                        activity.viewModel.trackEvent(
                            TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                            mapOf(TrackingKey.ITEM_TYPE to AnalyticsValue(item.getItemTypeName()))
                        )
                    } else {
                        val actionButton = activity.binding.btnPositiveMnu
                        actionButton.text = activity.getString(2132019812)
                        actionButton.isEnabled = false
                        actionButton.setOnClickCallback(DisabledButtonClick(29))

                        val bottomBinding = activity.binding
                        val bottomRow = bottomBinding.bottomNavMnu
                        bottomRow.getViewTreeObserver().addOnGlobalLayoutListener(
                            LayoutListener(5, bottomRow, bottomBinding))

                        bottomBinding.bottomNavShadowMnu.visibility = View.VISIBLE
                        bottomBinding.bottomNavLayoutMnu.visibility = View.VISIBLE
                        iconView.setAlpha(0.4f)
                    }

                    // The image URL is loaded after the alpha is set, so the opacity chosen above
                    // applies to whatever image arrives.
                    loadImage(item.information.coverPicture.currentUrl, iconView)

                    val bindingViews = activity.binding
                    val titleView = bindingViews.titleView
                    val emblemView = bindingViews.ivBrandLogo
                    val itemNameView = bindingViews.includedBinding.itemNameText
                    val brandNameView = bindingViews.includedBinding.tvBrandName
                    val priceView = bindingViews.includedBinding.strikePriceView
                    val productCountView = bindingViews.includedBinding.productCountView

                    // The toolbar title and the item name show the same display name.
                    titleView.setText(activity.getDisplayName(item))
                    itemNameView.setText(activity.getDisplayName(item))
                    // The count is turned into an Int and passed as both the plural selector and
                    // the format argument. For example, 3 picks the plural form and formats it
                    // with 3. A null count clears the text but leaves the view visible.
                    val productCount = item.information.manufacturerInformation?.productCount
                    if (productCount != null) {
                        val amount = productCount.toInt()
                        val quantityString = bindingViews.includedBinding.root.resources.getQuantityString(
                            2131886112, amount, amount)
                        productCountView.setText(quantityString)
                    } else {
                        productCountView.setText("")
                    }

                    // OR-ing a flag bit into the current paint flags keeps the bits already set
                    // while adding one.
                    priceView.setText(formatPrice(item.information.displayValue))
                    priceView.setPaintFlags(priceView.getPaintFlags() or 16)

                    // When manufacturerInformation is absent, the delivery argument is null and is
                    // passed into the format as it stands.
                    val estimatedDeliveryFormat = activity.resources.getString(2132018843)
                    bindingViews.includedBinding.estimatedDeliveryText.setText(
                        String.format(estimatedDeliveryFormat, item.information.manufacturerInformation?.estimatedDelivery))

                    activity.binding.includedBinding.let {
                        // A price before discount switches to the three-part layout: the normal
                        // price is hidden, the old price is shown with the same paint-flag change,
                        // and displayPrice moves to the third line. Without it, displayPrice goes
                        // into the normal price view and the pre-discount layout is hidden.
                        // bindItemPrices is told which layout applies.
                        val position = item.information.manufacturerInformation?.priceBeforeDiscount
                        if (position != null) {
                            activity.bindItemPrices(item, true)
                            it.priceTvNormal.visibility = View.GONE
                            it.preDiscountLayout.visibility = View.VISIBLE
                            it.preDiscountPriceView.setPaintFlags(
                                it.preDiscountPriceView.getPaintFlags() or 16)
                            it.thirdLineLayout.visibility = View.VISIBLE
                            it.priceTvThirdLine.visibility = View.VISIBLE
                            it.priceTvThirdLine.setText(
                                formatPrice(item.information.displayPrice))
                            it.preDiscountPriceView.setText(formatPrice(position))
                        } else {
                            activity.bindItemPrices(item, false)
                            it.priceTvNormal.setText(formatPrice(item.information.displayPrice))
                            it.priceTvNormal.visibility = View.VISIBLE
                            it.preDiscountLayout.visibility = View.GONE
                        }
                    }

                    // The brand logo and the extra scroll padding (52 dp top, 48 dp bottom,
                    // converted to pixels) are applied only when the logo URL exists. The brand
                    // name is shown whenever a brand is present, even if it has no logo.
                    val brand = item.information.manufacturerInformation?.brand
                    if (brand != null) {
                        val currentUrl = brand.brandLogo?.currentUrl
                        if (currentUrl != null) {
                            emblemView.visibility = View.VISIBLE
                            loadImageWithPlaceholder(currentUrl, emblemView, 2131231065)
                            bindingViews.itemViewScrollViewMnu.setPadding(0, DimensionUtils.dpToPx(52), 0, DimensionUtils.dpToPx(48))
                        }
                        brandNameView.visibility = View.VISIBLE
                        brandNameView.setText(brand.brandName)
                    } else {
                        emblemView.visibility = View.GONE
                        brandNameView.visibility = View.GONE
                    }

                    // A null description becomes empty text. The cast assumes descriptionView is
                    // an ExpandableTextView.
                    val expandableView = activity.binding.includedBinding.descriptionView as ExpandableTextView
                    val description = item.information.description
                    expandableView.setOriginalText(description ?: "")
                    expandableView.setExpandActivatedCallback(
                        DescriptionExpandCallback(activity, item, expandableView, 28, false))

                    // The first pass picks the diet label. It sets showsPreDiscountTag when the
                    // discount text takes the diet slot, and it sets hideTagLayout only when there
                    // are no diet categories and no pre-discount price. VEGAN wins over
                    // VEGETARIAN. Diet categories that match neither, with no discount, hide
                    // dietContainerMnu. These views come from tagHandler.binding rather than
                    // directly from activity.binding.
                    val tagHandler = activity.tagHandler
                    val binding4 = tagHandler.binding
                    val isPreDiscountPriceViewVisible = item.information.manufacturerInformation?.priceBeforeDiscount != null
                    val includedBinding2 = binding4.includedBinding
                    var showsPreDiscountTag = false
                    var hideTagLayout = false
                    if (!item.information.dietCategories.isEmpty()) {
                        includedBinding2.dietContainer.visibility = View.VISIBLE
                        val dietType = includedBinding2.dietLabel
                        val context = includedBinding2.root.context
                        if (item.information.dietCategories.contains(ManufacturerItemInformation.DietCategory.VEGAN.toString())) {
                            dietType.setText(context.getString(2132018221))
                            includedBinding2.tagLeaf2.visibility = View.VISIBLE
                        } else if (item.information.dietCategories.contains(ManufacturerItemInformation.DietCategory.VEGETARIAN.toString())) {
                            dietType.setText(context.getString(2132018222))
                        } else if (isPreDiscountPriceViewVisible) {
                            includedBinding2.tagLeaf1.visibility = View.GONE
                            dietType.setText(context.getString(2132018844))
                            showsPreDiscountTag = true
                        } else {
                            includedBinding2.dietContainerMnu.visibility = View.GONE
                        }
                    } else if (!isPreDiscountPriceViewVisible) {
                        includedBinding2.dietContainerMnu.visibility = View.GONE
                        hideTagLayout = true
                    } else {
                        includedBinding2.dietContainer.visibility = View.VISIBLE
                        includedBinding2.tagLeaf1.visibility = View.GONE
                        includedBinding2.dietLabel.setText(
                            includedBinding2.root.context.getString(2132018844))
                        showsPreDiscountTag = true
                    }
                    // For states other than inactive today, sales ended and sold out, the tag
                    // shows the items sold today, unless the discount is set but the diet label
                    // took its slot. For example, a VEGAN item with a price before discount ends
                    // up in the second branch, where the tag shows the discount text with a
                    // different tint. The ended states show the same text resource as the disabled
                    // action button. The tag layout ends up hidden only for an active item with no
                    // diet, no discount and no sold-today count.
                    val tagContext = tagHandler.context
                    if (item.getItemState() != ItemState.INACTIVE_TODAY && item.getItemState() != ItemState.SALES_ENDED && item.getItemState() != ItemState.SOLD_OUT) {
                        if (showsPreDiscountTag || !isPreDiscountPriceViewVisible) {
                            val drawable2 = tagContext.getDrawable(2131231574)
                            // mutate() gives this drawable its own state, so the tint does not
                            // change other users of the same resource.
                            drawable2?.mutate()?.setTint(ColorResources.getColor(tagContext, 2131100770))
                            includedBinding2.tagTextView.setBackground(drawable2)
                            if (item.information.manufacturerInformation?.itemsSoldToday != null) {
                                val itemsSoldToday = item.information.manufacturerInformation!!.itemsSoldToday
                                if (itemsSoldToday != null) {
                                    val itemsSold = itemsSoldToday.toInt()
                                    val soldQuantityText = includedBinding2.tagTextView
                                    val stringRes = includedBinding2.root.context.getString(2132018718)
                                    // The count is shown with a plus sign. For example, 12 items
                                    // sold gives "12+" inside the format string.
                                    String.format(stringRes, "$itemsSold+")
                                        .also { soldQuantityText.setText(it) }
                                    hideTagLayout = false
                                }
                            } else {
                                includedBinding2.soldTodayView.visibility = View.GONE
                            }
                        } else {
                            val drawable2 = tagContext.getDrawable(2131231574)
                            drawable2?.mutate()?.setTint(ColorResources.getColor(tagContext, 2131099830))
                            includedBinding2.tagTextView.setBackground(drawable2)
                            includedBinding2.tagTextView.setText(tagContext.getString(2132018844))
                            hideTagLayout = false
                        }
                    } else {
                        includedBinding2.tagTextView.setBackground(
                            ValueEncoder.getDrawableFromResource(includedBinding2.root.context, 2131231574))
                        includedBinding2.tagTextView.setText(tagContext.getString(2132019812))
                        hideTagLayout = false
                    }
                    if (hideTagLayout) {
                        includedBinding2.tagLayout.visibility = View.GONE
                    }

                    val faqHandler = activity.detailsFaq
                    val layoutInflater = activity.layoutInflater
                    val binding5 = faqHandler.binding
                    val itemViews = faqHandler.itemViews
                    val faqItems = item.information.manufacturerInformation?.faqList
                    // Rows are added to itemViews and then read back by the list index. Rows of
                    // an earlier item are removed first, so get(index) returns the row just
                    // added. An empty or null list hides the FAQ title instead.
                    itemViews.forEach { binding5.includedBinding.faqContainer.removeView(it.root) }
                    itemViews.clear()
                    if (faqItems != null && !faqItems.isEmpty()) {
                        // With three questions, lastIndex is 2, so only the third row loses its
                        // divider. Each row's click listener gets its own index, and
                        // showPlaceholder runs for that index before the row is added to the
                        // container.
                        item.information.manufacturerInformation!!.faqList?.forEachIndexed { index, detailsFaqItem ->
                            val inflate = DetailsFaqRowBinding.inflate(layoutInflater)
                            itemViews.add(inflate)

                            val lastIndex = item.information.manufacturerInformation!!.faqList?.size?.minus(1)
                            if (lastIndex != null && index == lastIndex) {
                                itemViews.get(index).divider.visibility = View.GONE
                            }

                            itemViews.get(index).questionText.text = detailsFaqItem.question
                            itemViews.get(index).questionLayout.setOnClickCallback(
                                FaqClickListener(detailsFaqItem, faqHandler, index, activity, 3))
                            faqHandler.showPlaceholder(index, activity)
                            binding5.includedBinding.faqContainer.addView(itemViews.get(index).root)
                        }
                    } else {
                        binding5.includedBinding.titleText.visibility = View.GONE
                    }

                    // Basket handling and the bottom-row listener run only for available items.
                    // The basket part also needs the manufacturer basket to be enabled.
                    if (item.isAvailable()) {
                        if (activity.viewModel.isManufacturerBasketEnabled()) {
                            val viewModel = activity.viewModel
                            val cartCount = activity.bottomButtons.cartCount
                            val availableLimit = activity.bottomButtons.availableLimit
                            val bottomButtons = activity.bottomButtons
                            var basketQuantity = 0
                            val basketManager = bottomButtons.basketManager
                            // With no basketManager, the basket quantity stays 0, so the threshold
                            // below becomes 5.
                            if (basketManager != null) {
                                val itemId = bottomButtons.item?.information?.itemId_FvU5WIY
                                basketQuantity = basketManager.getQuantity(itemId ?: "")
                            }
                            // Round the basket quantity up to the next multiple of five
                            bottomButtons.loadThreshold = (basketQuantity / 5 + 1) * 5
                            viewModel.addItemToBasket(cartCount, availableLimit, bottomButtons.loadThreshold)
                        }

                        val bottomButtons = activity.bottomButtons
                        // While more data is loading, no layout listener is added here.
                        if (!bottomButtons.isLoadingMore) {
                            val bottomRow = bottomButtons.binding.bottomNavMnu
                            bottomRow.getViewTreeObserver().addOnGlobalLayoutListener(
                                LayoutListener(4, bottomRow, bottomButtons))
                        }
                    }

                    // Item-viewed tracking runs on every bind, whether the item is available or
                    // not, unlike the presented event above.
                    val trackingSource = activity.viewModel.getTrackingSource()
                    activity.viewModel.trackItemViewed(item, BucketType.DETAIL, trackingSource)
                }
            }
            // A null value leaves the loading view as it was.
            1 -> {
                val loading = p1 as Boolean?
                if (loading != null) {
                    if (loading) {
                        activity.binding.loadingView.visibility = View.VISIBLE
                    } else {
                        activity.binding.loadingView.visibility = View.GONE
                    }
                }
            }
            // A false result shows a short toast first. Then, unless the activity is already
            // finishing, a root activity shows an AlertBuilder dialog instead of finishing, and
            // any other activity finishes. A true result follows the same closing path without the
            // toast.
            2 -> {
                val result = p1 as Boolean?
                if (result != null) {
                    if (!result) {
                        Toast.makeText(activity, activity.getString(2132018392), Toast.LENGTH_SHORT).show()
                    }
                    if (!activity.isFinishing()) {
                        if (activity.isTaskRoot) {
                            AlertBuilder(activity).show()
                        } else {
                            activity.finish()
                        }
                    }
                }
            }
            // The basket row's loading state is cleared first. hadSpecification is read before the
            // overwrite, so the first non-null specification takes the full setup path and later
            // ones only refresh the buttons. Storing null resets this, and the next specification
            // sets everything up again.
            3 -> {
                val specification = p1 as ExtendedPriceSpecification?
                val counterView = activity.bottomButtons
                val basketManager = counterView.basketManager
                val binding = counterView.binding

                binding.basketButtonRow.loading = false
                val hadSpecification = counterView.extendedPriceSpecification != null
                counterView.extendedPriceSpecification = specification

                if (specification != null) {
                    val itemQuantityCount = specification.maxItemQuantityCount
                    val atomicReference = counterView.item
                    if (atomicReference != null) {
                        val itemInfo = atomicReference.information
                        if (itemInfo != null) {
                            val itemId2 = itemInfo.itemId_FvU5WIY
                            val itemsAvailable = counterView.item?.itemsAvailable ?: 0
                            val manufacturerBasketItemsLimit = counterView.viewModel.userRepository.getConfiguration().manufacturerBasketItemsLimit
                            val quantityCount = basketManager?.totalBasketItems ?: 0
                            val itemQuantity = basketManager?.getQuantity(itemId2) ?: 0
                            // The item's own basket quantity is added back because the basket
                            // total already counts it. For example, 8 available, a maximum of 5, a
                            // limit of 20, a total of 18 and 3 of this item give 20 - 18 + 3 = 5,
                            // and min(8, min(5, 5)) = 5. The limit is updated only when the
                            // specification, item and information are all present.
                            counterView.availableLimit = minOf(
                                itemsAvailable,
                                minOf(
                                    itemQuantityCount,
                                    manufacturerBasketItemsLimit - quantityCount + itemQuantity)
                            )
                        }
                    }
                }

                // reservedCount is filled once from the basket total and kept after that. This
                // setup needs a non-null specification, because it reads the one just stored.
                if (!hadSpecification) {
                    val currentItem = counterView.item
                    if (currentItem != null) {
                        if (counterView.reservedCount == null) {
                            counterView.reservedCount = basketManager?.totalBasketItems
                        }
                        val basketQuantity = basketManager?.getQuantity(currentItem.information.itemId_FvU5WIY)
                        if (basketQuantity != null) {
                            val currentSpecification = counterView.extendedPriceSpecification
                            if (currentSpecification != null) {
                                val maxQuantity = currentSpecification.maxItemQuantityCount
                                val allowedQuantity = minOf(currentItem.itemsAvailable, maxQuantity)
                                // A basket quantity above the allowed amount is lowered with
                                // FORCE_ADJUST from SCREEN_ITEM. For example, 6 in the basket, 4
                                // available and a maximum of 5 allow 4, so the basket is set to 4
                                // and 4 is shown. Otherwise the current quantity is recorded as
                                // reservedQuantity.
                                if (basketQuantity > 0 && basketQuantity > allowedQuantity) {
                                    basketManager?.setQuantity(
                                        currentItem.information.itemId_FvU5WIY,
                                        allowedQuantity,
                                        LatestBasketInteraction.FORCE_ADJUST,
                                        LatestInteractionOrigin.SCREEN_ITEM
                                    )
                                } else {
                                    counterView.reservedQuantity = basketQuantity
                                }
                                // The picker starts at 1 when the item is not in the basket.
                                // Otherwise it shows the basket quantity, capped at the allowed
                                // amount.
                                var displayedQuantity = 1
                                if (basketQuantity != 0) {
                                    counterView.hasBasketQuantity = true
                                    displayedQuantity = minOf(basketQuantity, allowedQuantity)
                                }
                                counterView.quantity = displayedQuantity
                            }
                        }
                    }
                    // While loading more, the buttons refresh at once. Otherwise the refresh is
                    // left to a layout listener on the bottom row.
                    val isLoadingMore = counterView.isLoadingMore
                    if (isLoadingMore) {
                        counterView.updateButtons()
                    } else if (!isLoadingMore) {
                        val bottomRow = binding.bottomNavMnu
                        bottomRow.getViewTreeObserver().addOnGlobalLayoutListener(
                            LayoutListener(4, bottomRow, counterView))
                    }
                } else {
                    counterView.updateButtons()
                }
            }
            4 -> {
                p1 as View
                // isActive is set to false before the back press is dispatched.
                activity.viewModel.isActive.setValue(false)
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Every id not handled above lands here. Sharing happens only when the view model
                // holds an item. The link is a fixed base followed by itemId_FvU5WIY and a
                // delivery suffix, and it opens in a chooser with an empty title.
                p1 as View
                val manufacturerItem = activity.viewModel.manufacturerItem.value as ManufacturerItem?
                if (manufacturerItem != null) {
                    val sharingService = activity.sharingService
                    val shareUrl = "https://share.app.example/item/" + manufacturerItem.information.itemId_FvU5WIY + "/delivery"
                    val shareIntent = sharingService.createShareIntent(shareUrl, null)
                    activity.startActivity(Intent.createChooser(shareIntent, ""))
                }
            }
        }
    }
}
