/*
 * Dispatches the catering detail screen's callbacks through one Function1 whose kind picks the
 * branch. Kinds 0 and 1 take a View and go back or share the item, kind 2 opens the allergens
 * dialog, kind 3 binds a loaded CateringItem into the activity's views, kinds 4 and 5 react to
 * checkout progress and order results, and any other kind stores a price specification. Each
 * branch casts p1 to the type its source emits, so an instance must only be registered where that
 * type arrives. Kind 3 stores the item on activity.bottomButtons, and the last branch reads it
 * back from there.
 */
package app.catering.listeners

import buttons.DisabledButtonClick as ActivityFinisherB
import app.experiment.AlertBuilder
import app.experiment.ConnectivityUtils
import app.item.ui.getItemTypeName
import app.item.ui.getItemState
import app.item.ui.getOrCreateStoreInformation
import app.item.ui2.BannerParams
import app.itemview.BaseItemViewModel
import app.encoding.ValueEncoder
import app.share.ShareHelper
import androidx.core.content.ContextCompat as ColorResources
import app.ui.binding.ListBinding
import app.ui.binding.ListHeaderBindingBase
import app.ui.compose3.FaqClickCallback
import app.experiment.DateFormatter as SharedComposables
import app.ui.widgets.AlertDialogBuilder
import app.ui4.UiHelpers
import app.util.DimensionUtils
import discover.rows.BucketType
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.R
import com.app.tgtg.customview.ExpandableTextView
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.item.ManufacturerItemInformation
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import app.experiment.formatPrice
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Click and observer callbacks of [CateringItemDetailsActivity]; [kind] selects which one runs.
 */
class CateringDetailsCallback(
    val activity: CateringItemDetailsActivity,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Each branch casts p1 unchecked, so a value of the wrong type throws ClassCastException.
     * Kinds 3 to 5 do nothing for null, while the last branch stores the null as the price
     * specification.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val view = p1 as View
                // backState is reset to false before back is dispatched, so anything the back
                // handler reads from it already sees false.
                activity.viewModel.backState.value = false
                activity.onBackPressedDispatcher
                    .onBackPressed()
            }

            1 -> {
                val view = p1 as View
                val value: CateringItem? =
                    activity.viewModel.item.value
                        as CateringItem?
                if (value != null) {
                    val sharingService =
                        activity.sharingService
                    val formattedItemUrlForSharing =
                        "https://share.shop.example/item/" + value.information.itemId + "/catering"
                    activity.startActivity(Intent.createChooser(ShareHelper.createShareIntent(formattedItemUrlForSharing, null), ""))
                }
            }

            2 -> {
                val view = p1 as View
                val value: CateringItem? =
                    activity.viewModel.item.value
                        as CateringItem?
                val url =
                    if (value != null) {
                        value.information?.allergensInfo
                            ?.url
                    } else {
                        null
                    }
                val title =
                    if (value != null) {
                        value.information?.allergensInfo
                            ?.description
                    } else {
                        null
                    }
                val title2 =
                    if (value != null) {
                        value.information?.allergensInfo
                            ?.title
                    } else {
                        null
                    }
                val fallbackTitle =
                    title2 ?: activity.getString(
                        2132017395,
                    )
                // The description falls back when it is null or empty, unlike the title above:
                // to a link to the allergens URL where there is one.
                val fallbackDescription: String =
                    if (!title.isNullOrEmpty()) {
                        title
                    } else if (!url.isNullOrEmpty()) {
                        // The URL is passed in the format arguments as an opening anchor tag plus
                        // a closing tag, so a URL x yields <a href='x'> before the linked text and
                        // </a> after it.
                        activity.getString(R.string.fuf_pdp_allergens_store_link, "<a href='$url'>", "</a>")
                    } else {
                        // With neither a description nor a URL, a fixed string resource becomes
                        // the message.
                        activity.getResources()
                            .getString(2132017394)
                    }
                // This is true whenever the URL is non-empty, even when a non-empty description
                // replaced the link text as the message.
                val hasClickAction = !url.isNullOrEmpty()
                val alertDialogBuilder =
                    AlertDialogBuilder(
                        activity,
                    )
                alertDialogBuilder.title = fallbackTitle
                alertDialogBuilder.animationFile = "star.json"
                alertDialogBuilder.hasClickAction = hasClickAction
                alertDialogBuilder.message = fallbackDescription
                alertDialogBuilder.setMessageRes(2132017191)
                alertDialogBuilder.show()
            }

            3 -> {
                // Kind 3 receives the observed item, and a null item leaves every view unchanged.
                val value = p1 as CateringItem?
                if (value != null) {
                    val presenter =
                        activity.bottomButtons
                    // The item goes onto bottomButtons first, because the price-specification
                    // branch reads it back from there.
                    presenter.item = value
                    val element =
                        activity.binding
                    val header1 =
                        element.itemDetails

                    val cancelButton =
                        element.coverImageMnu

                    val bottomInfoSection =
                        element.motionLayoutMnu
                    val moreDetailsExpandedContent =
                        header1.mainContentLayout as LinearLayout
                    // 0 is View.VISIBLE: the main content layout is shown once an item has
                    // arrived.
                    moreDetailsExpandedContent.setVisibility(0)
                    element.itemDetails.faqTitle
                        .setText(
                            activity.getResources()
                                .getString(
                                    2132018849,
                                ),
                        )
                    val viewTreeObserver =
                        bottomInfoSection
                            .getViewTreeObserver()
                    // The listener gets the motion layout, the activity and the item, and it runs
                    // on the motion layout's global layout passes.
                    val geometryCallback = MotionLayoutListener(bottomInfoSection, activity, value, 0)
                    viewTreeObserver.addOnGlobalLayoutListener(geometryCallback)
                    val detailsFaq =
                        activity.detailsFaq
                    val faqList =
                        value.information.cateringItemProperties
                            ?.faqList
                    val coroutineScope = activity.lifecycleScope
                    val headerHeight = activity.headerHeight
                    // headerHeight is copied onto detailsFaq before its two listeners are built.
                    detailsFaq.headerHeight = headerHeight
                    // Both FAQ listeners share the same detailsFaq, faqList and coroutine scope.
                    // They are stored on detailsFaq and then read back from there below.
                    detailsFaq.preCollapseListener =
                        FaqOnClickHandler(
                            detailsFaq,
                            faqList,
                            coroutineScope,
                            0,
                        )
                    detailsFaq.postCollapseListener = FaqViewPopulator(detailsFaq, faqList, coroutineScope, 0)
                    val faqOnClickHandler =
                        activity
                            .detailsFaq.preCollapseListener
                    // The pre-collapse listener becomes the motion layout's transition listener,
                    // and the post-collapse listener becomes its scroll-changed listener.
                    bottomInfoSection.setTransitionListener(faqOnClickHandler)
                    val viewTreeObserver2 =
                        bottomInfoSection
                            .getViewTreeObserver()
                    val scrollListener =
                        activity
                            .detailsFaq.postCollapseListener
                    viewTreeObserver2.addOnScrollChangedListener(scrollListener)
                    // Purchasable items keep the cover at full opacity and log a presented event
                    // tagged with the item type name. Otherwise the order button is disabled with
                    // a fixed label, and the cover is dimmed to 0.4.
                    if (ConnectivityUtils.isPurchasable(value)) {
                        ConnectivityUtils.applyOrderState(activity, value)
                        activity.viewModel.isPurchasable = true
                        cancelButton.setAlpha(1.0f)
                        val baseItemViewModel: BaseItemViewModel =
                            activity.viewModel
                        val coreAvailableProductPresented =
                            TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED
                        val itemType = TrackingKey.ITEM_TYPE
                        val itemTypeName = getItemTypeName(value)
                        val analyticsValue = AnalyticsValue(itemTypeName)
                        val properties =
                            mapOf(
                                Pair(itemType, analyticsValue),
                            )
                        baseItemViewModel.trackEvent(coreAvailableProductPresented, properties)
                    } else {
                        val button = activity.binding.orderButton
                        button.setText(
                            activity.getString(
                                2132019812,
                            ),
                        )
                        button.setEnabled(false)
                        val clickListener = ActivityFinisherB(27)
                        UiHelpers.setOnClickCallback(button, clickListener)
                        val binding = activity.binding
                        val headerLayout = binding.bottomNavMnu
                        // This attaches LayoutListener kind 1 with the whole binding, while the
                        // purchasable path further down attaches kind 0 with bottomButtons.
                        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(LayoutListener(1, headerLayout, binding))
                        val avatarView = binding.bottomNavShadowMnu
                        avatarView.setVisibility(0)
                        val bottomNavLayout = binding.bottomNavLayoutMnu
                        bottomNavLayout.setVisibility(0)
                        cancelButton.setAlpha(0.4f)
                    }
                    val currentUrl =
                        value.information.coverPicture
                            .currentUrl
                    // The cover image loads in both cases, after the alpha has been set above.
                    ConnectivityUtils.loadCoverImage(currentUrl, cancelButton)
                    val bindingExtensions =
                        activity.binding
                    val pickupTime = bindingExtensions.pickupTime
                    val sellerImageIcon =
                        bindingExtensions.ivBrandLogo
                    val pickupTime2 =
                        ConnectivityUtils.formatPickupTime(
                            activity,
                            value,
                        )
                    pickupTime.setText(pickupTime2)
                    val headerLayoutRef2 = bindingExtensions.itemDetails
                    val storeName = headerLayoutRef2.storeName
                    val itemHelper = headerLayoutRef2.priceTvNormal
                    val itemPrice = headerLayoutRef2.originalPrice
                    val storeNameText =
                        getOrCreateStoreInformation(value)
                            .storeName
                    storeName.setText(storeNameText)
                    val pickupTime3 =
                        ConnectivityUtils.formatPickupTime(
                            activity,
                            value,
                        )
                    headerLayoutRef2.pickupInfo.setText(pickupTime3)
                    // displayValue fills the struck-through original price, and displayPrice below
                    // fills the current price.
                    val strikethroughText =
                        formatPrice(
                            value.information.displayValue,
                        )
                    itemPrice.setText(strikethroughText)
                    val oldPaint = itemPrice.getPaintFlags()
                    // OR-ing 16 (Paint.STRIKE_THRU_TEXT_FLAG) adds the strike-through while
                    // keeping the view's other paint flags.
                    itemPrice.setPaintFlags(oldPaint or 16)
                    val deliveryEstimate =
                        value
                            .deliveryEstimate
                    // Without a delivery estimate, the deliveryEstimate view keeps whatever text
                    // it already had.
                    if (deliveryEstimate != null) {
                        val estDeliveryText =
                            SharedComposables
                                .formatEstDeliveryShort(activity, deliveryEstimate)
                        headerLayoutRef2.deliveryEstimate.setText(estDeliveryText)
                    }
                    val displayPrice =
                        value.information.displayPrice
                    val displayPriceText = formatPrice(displayPrice)
                    itemHelper.setText(displayPriceText)
                    itemHelper.setVisibility(0)
                    val itemDiscoveryBadge =
                        headerLayoutRef2.preDiscountLayout
                    val discountBadge = itemDiscoveryBadge as ConstraintLayout
                    // 8 is View.GONE: the pre-discount badge is hidden on every bind of this item.
                    discountBadge.setVisibility(8)
                    val sellerLogoUrl =
                        getOrCreateStoreInformation(value)
                            .logoPicture
                            .currentUrl
                    // The logo view is visible only when the store has a logo URL.
                    val text =
                        if (sellerLogoUrl != null) {
                            0
                        } else {
                            8
                        }
                    sellerImageIcon.setVisibility(text)
                    if (sellerLogoUrl != null) {
                        ConnectivityUtils.loadLogo(sellerLogoUrl, sellerImageIcon, 2131231065)
                        val dimensionStartDim =
                            bindingExtensions
                                .brandHeader
                        val paddingEnd =
                            DimensionUtils.toPx(52)
                        val paddingBottom =
                            DimensionUtils.toPx(
                                48,
                            )
                        // setPadding takes left, top, right and bottom, so the 52 value pads the
                        // top and the 48 value pads the bottom, with no horizontal padding.
                        dimensionStartDim.setPadding(0, paddingEnd, 0, paddingBottom)
                    }
                    val binding2 =
                        activity.binding
                    val descriptionView = binding2.itemDetails.description
                    val expandableTextView = descriptionView as ExpandableTextView
                    val description2 =
                        value.information.description
                    // A missing description becomes an empty string, so setOriginalText never
                    // receives null.
                    val description = description2 ?: ""
                    expandableTextView.setOriginalText(description)
                    val expandActivatedCallback =
                        BannerParams(activity, value, expandableTextView, 16)
                    expandableTextView.setExpandActivatedCallback(expandActivatedCallback)
                    val frameLayout =
                        activity
                            .tagHandler
                    val binding3 =
                        frameLayout.binding.itemDetails
                    // dietVeganText is true when dietCategories is empty.
                    val dietVeganText =
                        value
                            .information.dietCategories
                            .isEmpty()
                    // hideTags ends true only when there are no diet categories, the state is
                    // active and 0 or fewer items are left; that case hides the whole tag layout.
                    // A category other than vegan or vegetarian still clears it, even though its
                    // diet row is hidden.
                    var hideTags: Boolean
                    if (!dietVeganText) {
                        val dietContainer =
                            binding3.dietContainer
                        val view =
                            binding3.tagLeaf
                        val dietText =
                            binding3.dietText
                        dietContainer.setVisibility(0)
                        // Vegan is checked before vegetarian, so it wins when both are listed, and
                        // only vegan shows the second leaf icon.
                        if (value.information.dietCategories
                                .contains(ManufacturerItemInformation.DietCategory.VEGAN.toString())
                        ) {
                            dietText.setText(view.getContext().getString(2132018221))
                            val dietVeganIcon =
                                binding3.tagLeaf2
                            dietVeganIcon.setVisibility(0)
                        } else if (value.information.dietCategories
                                .contains(ManufacturerItemInformation.DietCategory.VEGETARIAN.toString())
                        ) {
                            dietText.setText(view.getContext().getString(2132018222))
                        } else {
                            // Categories other than these two hide dietContainerMnu after
                            // dietContainer was made visible above.
                            val dietLayout =
                                binding3.dietContainerMnu
                            val schedule =
                                dietLayout as LinearLayout
                            schedule.setVisibility(8)
                        }
                        hideTags = false
                    } else {
                        val schedule =
                            binding3.dietContainerMnu
                        val dietVegan =
                            schedule as LinearLayout
                        dietVegan.setVisibility(8)
                        hideTags = true
                    }
                    val context = frameLayout.context
                    // For any state other than INACTIVE_TODAY, SALES_ENDED or SOLD_OUT, the tag
                    // shows a tinted pill with the stock count.
                    if (getItemState(value) != ItemState.INACTIVE_TODAY &&
                        getItemState(value) != ItemState.SALES_ENDED &&
                        getItemState(value) != ItemState.SOLD_OUT
                    ) {
                        val pill =
                            context.getDrawable(2131231574)
                        if (pill != null) {
                            // mutate() gives this drawable its own state, so tinting it does not
                            // recolor other users of the same resource.
                            val drawable = pill.mutate()
                            if (drawable != null) {
                                val color =
                                    ColorResources.getColor(context, 2131100770)
                                drawable.setTint(color)
                            }
                        }
                        binding3.itemsLeftTag.setBackground(pill)
                        // With zero or negative stock, the count container is hidden and hideTags
                        // keeps its value from the diet step.
                        if (value.itemsAvailable <= 0) {
                            val itemsLeftContainer = binding3.itemsLeftContainer as FrameLayout
                            itemsLeftContainer.setVisibility(8)
                        } else {
                            val stockCount = binding3.itemsLeftTag
                            val stringValue =
                                stockCount.getContext().getResources()
                                    .getQuantityString(2131886101, value.itemsAvailable, value.itemsAvailable)
                            stockCount.setText(stringValue)
                            hideTags = false
                        }
                    } else {
                        // Unavailable states show the untinted pill with the same fixed label that
                        // the disabled order button uses.
                        binding3.itemsLeftTag.setBackground(ValueEncoder.getDrawableFromResource(binding3.tagLeaf.getContext(), 2131231574))
                        binding3.itemsLeftTag.setText(context.getString(2132019812))
                        hideTags = false
                    }
                    if (hideTags) {
                        val stockLayout =
                            binding3.tagLayout as LinearLayout
                        stockLayout.setVisibility(8)
                    }
                    val diet =
                        activity.detailsFaq
                    val view3 =
                        activity.getLayoutInflater()
                    val faqBinding =
                        diet.binding
                    val faqBindings =
                        diet.faqBindings
                    val faqItems =
                        value.information.cateringItemProperties
                            ?.faqList
                    // FAQ rows are rebuilt only for a non-empty list. A null or empty list hides
                    // the FAQ title and leaves the container's existing rows in place.
                    if (faqItems != null && !faqItems.isEmpty()) {
                        faqBindings.clear()
                        (faqBinding.itemDetails.faqContainer as LinearLayout).removeAllViews()
                        // Rows of an earlier item are removed first, so faqBindings[index] is the
                        // row just added. Each row is added before it is indexed.
                        faqItems.forEachIndexed { index, faqItem ->
                            val infoRow = ListHeaderBindingBase.inflate(view3)
                            faqBindings.add(infoRow)
                            // Only the last row loses its divider: with 3 questions, only index 2
                            // hides it.
                            if (index == faqItems.size - 1) {
                                faqBindings[index].divider.setVisibility(8)
                            }
                            faqBindings[index].secondLabel.setText(faqItem.question)
                            val questionLayout = faqBindings[index].secondRow
                            // Each row's click callback, of kind 2, captures that row's faqItem
                            // and index.
                            UiHelpers.setOnClickCallback(questionLayout, FaqClickCallback(faqItem, diet, index, activity, 2))
                            // updateFaqItem is called once the row sits in faqBindings at this
                            // index, but before the row is added to the container.
                            diet.updateFaqItem(index, activity)
                            (faqBinding.itemDetails.faqContainer as LinearLayout).addView(faqBindings[index].root)
                        }
                    } else {
                        faqBinding.itemDetails.faqTitle.setVisibility(8)
                    }
                    // Only purchasable items attach a kind 0 LayoutListener, which waits for the
                    // bottom nav to lay out before bottomButtons responds.
                    if (ConnectivityUtils.isPurchasable(value)) {
                        val buttons =
                            activity.bottomButtons
                        val footerLayout = (buttons.binding as ListBinding).bottomNavMnu
                        footerLayout.getViewTreeObserver().addOnGlobalLayoutListener(LayoutListener(0, footerLayout, buttons))
                    }
                    // Tracking runs last, after every view is bound, using the DETAIL bucket and
                    // the view model's source name.
                    val sourceName = activity.viewModel.sourceName()
                    activity.viewModel.trackItem(value, BucketType.DETAIL, sourceName)
                }
            }

            4 -> {
                // A null flag leaves the overlay as it is. True shows the loading overlay, and
                // false hides it.
                val checkoutInProgressView = p1 as Boolean?
                if (checkoutInProgressView != null) {
                    if (checkoutInProgressView) {
                        val var8 = activity.binding
                        val formContainer = var8.loadingOverlay
                        formContainer.setVisibility(0)
                    } else {
                        val var9 = activity.binding
                        val loadingOverlay = var9.loadingOverlay
                        loadingOverlay.setVisibility(8)
                    }
                }
            }

            5 -> {
                // A false result first shows a short toast. Either result then leaves the screen,
                // unless the activity is already finishing.
                val orderResult = p1 as Boolean?
                if (orderResult != null) {
                    if (!orderResult) {
                        val cancelBtn =
                            Toast.makeText(activity, activity.getString(2132018392), 0)
                        cancelBtn.show()
                    }
                    if (!activity.isFinishing()) {
                        val isTaskRoot = activity.isTaskRoot
                        // When this activity is the task root, AlertBuilder.navigate() runs in
                        // place of finish().
                        if (isTaskRoot) {
                            val alertDialogBuilder =
                                AlertBuilder(activity)
                            alertDialogBuilder.navigate()
                        } else {
                            activity.finish()
                        }
                    }
                }
            }

            else -> {
                val specification = p1 as ExtendedPriceSpecification?
                val bottomButtons = activity.bottomButtons
                // The previous specification is checked before it is overwritten. Refreshing below
                // happens only when none was stored before, and later updates just replace the
                // stored value.
                val hadSpecification = (bottomButtons.priceSpecification as ExtendedPriceSpecification?) != null
                bottomButtons.priceSpecification = specification
                if (specification != null) {
                    val maxItemQuantityCount = specification.maxItemQuantityCount
                    val cateringItem = bottomButtons.item as CateringItem?
                    Math.min(cateringItem?.itemsAvailable ?: 0, maxItemQuantityCount)
                }
                if (!hadSpecification) {
                    // An already laid-out bottomButtons refreshes at once. Otherwise a kind 0
                    // LayoutListener on the bottom nav waits for the first layout.
                    if (bottomButtons.isLaidOut) {
                        bottomButtons.refresh()
                    } else {
                        val bottomNav = (bottomButtons.binding as ListBinding).bottomNavMnu
                        bottomNav.getViewTreeObserver().addOnGlobalLayoutListener(LayoutListener(0, bottomNav, bottomButtons))
                    }
                }
            }
        }
    }
}
