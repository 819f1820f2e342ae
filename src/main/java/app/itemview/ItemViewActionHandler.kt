/*
 * Routes one callback payload to the legacy item view activity, with the behaviour chosen by the
 * kind number fixed when the handler is built. All state lives in the activity and its view model:
 * the binding's views, the view model's current item value, the repositories, the experiment
 * manager and tracking. Kind 11 is the main path. Given a loaded item, it binds the whole screen
 * and creates further handlers of kinds 7 and 8 for the description and sold-out views. Kind 12
 * wires kinds 4 and 5 into the nearby stores view, and the other kinds react to flags, clicks,
 * impressions and checkout.
 */
package app.itemview

import composition.ComposableContentLambda as ColorSet
import compose.ComposeContent
import app.listeners.ActionClickListener
import app.experiment.ExperimentKey as ExperimentTrackingEvent
import app.ui.handlers.ActionHandler
import app.ui4.UiHelpers
import app.catering.listeners.LayoutListener
import app.coroutine.lambda.Analytics
import app.experiment.AlertBuilder
import app.experiment.ConnectivityUtils
import items.isAvailableForPurchase
import app.experiment.ControlThreeVariant as ControlThreeVariant0
import app.experiment.DateFormatter as DateTimeUtils
import app.encoding.ValueEncoder
import app.item.ui.getOrCreateStoreInformation
import app.ui.widgets.AlertDialogBuilder
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Toast
import app.itemview.listeners.TranslationState
import com.app.tgtg.R
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import tracking.Impression
import tracking.TrackingEvent
import com.app.tgtg.model.remote.item.response.BasicItem as DiscoverItem

/**
 * Callback used by [ItemViewActivityLegacy]; [kind] selects which of the
 * activity's observers or listeners this instance implements.
 */
internal class ItemViewActionHandler(
    private val activity: ItemViewActivityLegacy,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * The kinds that the tree does not start (3, 6, 9) stand in ItemViewActionHandlerKinds.kt.
     * Each kind casts p1 to its own type (Boolean?, DiscoverItem, Impression, TranslationState,
     * String, Item?, List), so a handler must only be registered where its kind's payload type is
     * delivered, or the cast throws.
     */
    override operator fun invoke(p1: Any?) {
        // Any kind without its own branch, including 3, 6 and 9, reaches the else branch and is
        // read as a nullable Boolean loading flag.
        when (kind) {
            0 -> {
                // Only an explicit true shows the message bar. False and null do nothing, and
                // nothing here hides a bar that is already shown.
                val result = p1 as Boolean?
                if (result == java.lang.Boolean.TRUE) {
                    activity.binding.secondMessageBar.show(
                        R.string.item_view_not_available_message_bar_description,
                        R.drawable.ic_bookmark_outline_25_e
                    )
                }
            }
            1 -> {
                // Null is ignored. True and false both close the screen, and false first shows a
                // short loading-error toast.
                val result = p1 as Boolean?
                if (result != null) {
                    if (!result) Toast.makeText(activity, activity.getString(R.string.general_loading_error_default), Toast.LENGTH_SHORT).show()
                    // Skipped while the activity is already finishing, so a second delivery does
                    // not act on a closing screen.
                    if (!activity.isFinishing) {
                        // As task root, the activity shows an AlertBuilder instead of finishing;
                        // otherwise it finishes straight away.
                        if (activity.isTaskRoot) AlertBuilder(activity).show()
                        else activity.finish()
                    }
                }
            }
            2 -> {
                // Any non-null value shows the dialog, true and false alike; only null is ignored.
                val result = p1 as Boolean?
                if (result != null) {
                    AlertDialogBuilder(activity).apply {
                        setMessage(R.string.item_view_no_favorite)
                        setPositiveButton(android.R.string.ok)
                        // With cancelable false and positiveOnly true, the dialog offers only the
                        // OK button, whose action is ItemViewFinishAction of kind 0.
                        cancelable = false
                        positiveOnly = true
                        positiveBtnAction = ItemViewFinishAction(activity, 0)
                        show()
                    }
                }
            }
            4 -> {
                // The clicked nearby store arrives as a BasicItem and is cast on to Item before
                // the view model handles the favourite click. The object must be an Item at
                // runtime for that cast to succeed.
                val item = p1 as DiscoverItem
                activity.viewModel.onFavoriteItemClicked(item as Item)
            }
            5 -> {
                // Impressions reported by the nearby stores view, where kind 12 registers this
                // kind as impressionListener, go straight to the event repository.
                val impression = p1 as Impression
                activity.viewModel.baseItemViewParameters.eventRepository.trackImpression(impression)
            }
            7 -> {
                val state = p1 as TranslationState
                // The clicked state's name is saved first, before the tracking event and the flag
                // update below.
                Analytics.saveTranslationStatus(state.name)

                // The when covers both TranslationState values, so each click tracks exactly one
                // TYPE value, taken from the clicked state's own value field.
                val str = when (state) {
                    TranslationState.TRANSLATE -> TranslationState.TRANSLATE.value
                    TranslationState.TRANSLATED -> TranslationState.TRANSLATED.value
                }
                activity.viewModel.trackEvent(
                    TrackingEvent.ACTION_ITEM_DESCRIPTION_TRANSLATE, mapOf(
                        TrackingKey.TYPE to AnalyticsValue(str)
                    )
                )

                // This maps from the view model's translate state, not from the clicked state, and
                // TRANSLATE gives true here while kind 11 maps TRANSLATE to false.
                activity.viewModel.descriptionTranslated = when (ItemViewModel.getTranslateState()) {
                    TranslationState.TRANSLATE -> true
                    TranslationState.TRANSLATED -> false
                }

                // updateItemState gets the current item together with the repositories' current
                // favourite-visibility and notification flags. The cast allows a null item here.
                val item = activity.viewModel.item.value as BasicItem?
                activity.viewModel.updateItemState(
                    item,
                    activity.viewModel.favoritesRepository.getIsFavoriteVisible(item),
                    activity.viewModel.notificationRepository.notificationsEnabled()
                )
            }
            8 -> {
                // Favourite click from the sold-out view, which kind 11 sets up. The action uses
                // the view model's current item, and nothing happens when that item is null.
                val item = p1 as BasicItem
                (activity.viewModel.item.value as Item?)?.let { activity.viewModel.onFavoriteItemClicked(it) }
            }
            10 -> {
                // The payload is ignored; every call starts checkout.
                activity.startCheckout()
            }
            11 -> {
                // A null item is ignored. A non-null item runs the full screen binding below, in
                // the order written, and later steps override earlier ones.
                val item = p1 as Item?
                if (item != null) {
                    activity.binding.apply {
                        // Translation controls are set up only when a translated description
                        // exists. Otherwise the description view keeps its previous handler and
                        // descriptionTranslated stays as it was.
                        val translatedText = item.information.descriptionTranslated
                        if (!translatedText.isNullOrEmpty()) {
                            descriptionView.setTranslationStatus(ItemViewModel.getTranslateState())
                            // Clicks on the translation toggle come back to this class as kind 7.
                            descriptionView.onTranslationClicked = ItemViewActionHandler(activity, 7)
                            activity.viewModel.descriptionTranslated = when (ItemViewModel.getTranslateState()) {
                                TranslationState.TRANSLATED -> true
                                TranslationState.TRANSLATE -> false
                            }
                        }
                        // An item that can be bought leaves only this apply block early, after
                        // full-opacity hero image, button update and onContentReady. It skips the
                        // bottom bar, dimming and sold-out setup, while the code after the block
                        // still runs for it.
                        if (item.isAvailableForPurchase) {
                            heroImage.alpha = 1.0f
                            // The order button gets its text now and is enabled once the content is ready.
                            activity.updateActionButton()
                            activity.onContentReady()
                            return@apply
                        }

                        // Reached only for items that are not available for purchase, which get
                        // the button update but not onContentReady here.
                        activity.updateActionButton()

                        // A LayoutListener of kind 3 is added to bottomNav's global layout
                        // observer, so it runs on layout passes after this call.
                        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutListener(
                                3,
                                bottomNav,
                                activity.binding
                            )
                        )

                        bottomNavShadow.visibility = View.VISIBLE
                        bottomNavLayout.visibility = View.VISIBLE
                        // Unavailable items dim the hero image to 40 percent opacity and make the
                        // title fully transparent, while it keeps its space in the layout.
                        heroImage.alpha = 0.4f
                        titleText.alpha = 0.0f

                        // When getIsFavoriteVisible is true for this item, the sold-out view is
                        // not set up or shown, and its favourite click handler is not assigned
                        // either.
                        if (activity.viewModel.favoritesRepository.getIsFavoriteVisible(item)) {
                            return@apply
                        }

                        soldOutView.visibility = View.VISIBLE
                        soldOutView.setItem(item)
                        // Reads back the item the view holds after setItem. If that is null, only
                        // the favourite click handler below is set.
                        soldOutView.item?.let { soldItem ->
                            soldOutView.binding.infoButton.setOnClickListener(ActionClickListener(7, soldOutView, soldItem))
                            val nextSalesWindowPurchaseStart = soldItem.nextSalesWindowPurchaseStart
                            // A null or empty start time falls back to a fixed string with no
                            // time. Otherwise the string is chosen by whether the start is today,
                            // and both forms get the same formatted time.
                            if (!nextSalesWindowPurchaseStart.isNullOrEmpty()) {
                                soldOutView.binding.nextSaleText.text =
                                    if (DateTimeUtils.isToday(soldItem.nextSalesWindowPurchaseStart)) {
                                        soldOutView.context.getString(
                                            2132018455,
                                            DateTimeUtils.formatTime(soldOutView.context, soldItem.nextSalesWindowPurchaseStart)
                                        )
                                    } else {
                                        soldOutView.context.getString(
                                            2132018456,
                                            DateTimeUtils.formatTime(soldOutView.context, soldItem.nextSalesWindowPurchaseStart)
                                        )
                                    }
                            } else {
                                soldOutView.binding.nextSaleText.text = soldOutView.context.getString(2132018457)
                            }
                            // The favourite prompt inside the sold-out view shows only while the
                            // item is not already a favourite.
                            soldOutView.binding.clSoldOutFavView.visibility = if (!soldItem.favorite) View.VISIBLE else View.GONE
                        }
                        soldOutView.onFavoriteClick = ItemViewActionHandler(activity, 8)
                    }

                    (activity.viewModel.item.value as Item?)?.let { item ->
                        if (activity.viewModel.notificationRepository.notificationsEnabled()) {
                            // With notifications enabled, a pending stateHolder switches the
                            // reminder on for the view model's current item. It is then cleared,
                            // so the switch happens once per saved holder.
                            activity.viewModel.stateHolder?.let { stateHolder ->
                                activity.toggleReminder(item, true, stateHolder)
                                activity.viewModel.stateHolder = null
                            }
                        } else if (item.subscribedForNotification) {
                            // With notifications disabled, an item still marked as subscribed has
                            // its reminder switched off with no state holder.
                            activity.toggleReminder(item, false, null)
                        }
                    }

                    // Cover and logo images load for every non-null item, whether it can be bought
                    // or not.
                    ConnectivityUtils.loadImage(
                        item.information.coverPicture.currentUrl,
                        activity.binding.heroImage
                    )

                    // The store information comes from getOrCreateStoreInformation, and ic_logo_2
                    // is passed as the placeholder.
                    ConnectivityUtils.loadImageWithPlaceholder(
                        item.getOrCreateStoreInformation().logoPicture.currentUrl,
                        activity.binding.ivStoreLogo,
                        R.drawable.ic_logo_2
                    )

                    // isFavorite is read once. It makes shareButton visible only for favourites,
                    // and that button shows a bell on or off icon from subscribedForNotification.
                    val isFavorite = activity.viewModel.favoritesRepository.isFavorite(item)
                    activity.binding.shareButton.apply {
                        setImageDrawable(
                            ValueEncoder.getDrawableFromResource(
                                activity.applicationContext,
                                if (item.subscribedForNotification) R.drawable.ic_bell_on_24 else R.drawable.ic_bell_off_24
                            )
                        )
                        visibility = if (isFavorite) View.VISIBLE else View.GONE
                    }

                    activity.binding.apply {
                        // priceText falls back to an empty string when the store name and branch
                        // is null; footerText gets the same value without that fallback.
                        priceText.text = item.getOrCreateStoreInformation().storeNameAndBranch ?: ""
                        footerText.text = item.getOrCreateStoreInformation().storeNameAndBranch

                        itemInfoView.bind(item, activity)

                        addressView.setItem(item)
                        addressView.binding.addressText.text = item.pickupLocation.address.streetAddress
                        // Taps on the store info layout go to an ActionHandler of kind 21 built
                        // over addressView.
                        UiHelpers.setOnClickAction(addressView.binding.storeInfoLayout, ActionHandler(addressView, 21))

                        descriptionView.bindItem(item, activity)
                        descriptionView.trackEvent = AboutQuizCallback(activity, 1)

                        // Only the first tag is checked. With no tags, or a null or empty
                        // description, the tag view is hidden; otherwise its Compose content is
                        // built from CategoryMapping over that tag.
                        val tag = item.itemTags?.firstOrNull()
                        if (tag?.description.isNullOrEmpty()) {
                            tagDescriptionView.visibility = View.GONE
                        } else {
                            ComposeContent.setContent(tagDescriptionView,
                                ColorSet(
                                    CategoryMapping(tag),
                                    true,
                                    1653784389
                                )
                            )
                        }

                        ComposeContent.setContent(packagingComposeView, ColorSet(ActivityModule(item, 1), true, 1881737142))

                        itemInfoView.binding.tvNoRating.text = itemInfoView.context.getString(R.string.item_view_info_heading_pick_up_info)
                        ComposeContent.setContent(composeA, ColorSet(ApplicationComponent(item, activity, 0), true, 1738762929))

                        descriptionView.binding.apply {
                            // The allergens and smiley report buttons are hidden for every item,
                            // after bindItem has run on the description view.
                            allergensBtn.visibility = View.GONE
                            smileyReportBtn.visibility = View.GONE
                        }

                        // Only TREATMENT1 and TREATMENT2 change the special reward views, and any
                        // other variant leaves both untouched. TREATMENT1 uses the second view and
                        // TREATMENT2 the first, the other view is hidden, and without a reward
                        // both end up hidden.
                        when (activity.viewModel.experimentManager.getVariant(ExperimentTrackingEvent.APPTRK_CM_SPECIAL_REWARDS_EXP)) {
                            ControlThreeVariant0.TREATMENT1.variant -> {
                                val specialReward = item.itemSpecialReward
                                specialRewardSecondView.visibility = specialReward?.let { View.VISIBLE } ?: View.GONE
                                specialRewardFirstView.visibility = View.GONE
                                specialReward?.let {
                                    ComposeContent.setContent(specialRewardSecondView, ColorSet(SpecialRewardLambda(it, 1), true, 425547006))
                                }
                            }
                            ControlThreeVariant0.TREATMENT2.variant -> {
                                val specialReward = item.itemSpecialReward
                                specialRewardFirstView.visibility = specialReward?.let { View.VISIBLE } ?: View.GONE
                                specialRewardSecondView.visibility = View.GONE
                                specialReward?.let {
                                    ComposeContent.setContent(specialRewardFirstView, ColorSet(SpecialRewardLambda(it, 0), true, 1081861168))
                                }
                            }
                        }

                        // The price and favourite hero Compose content is set only for favourite
                        // items; for others those views are not given content here.
                        if (activity.viewModel.favoritesRepository.isFavorite(item)) {
                            ComposeContent.setContent(priceComposeView, ColorSet(ApplicationComponent(item, activity, 1), true, 334730823))
                            ComposeContent.setContent(composeHeroIsFavorite, ColorSet(ActivityModule(item, 0), true, -1934714754))
                        }

                        packagingView.setItem(item)
                        val packagingBinding = packagingView.binding
                        // Each listed packaging option sets one fixed string, and UNKNOWN hides
                        // the whole packaging layout instead. The last two options use getText,
                        // which keeps any styling in the resource, and other values change
                        // nothing.
                        when (item.information.packagingOption) {
                            PackagingOptions.UNKNOWN ->
                                packagingBinding.packagingLayout.visibility = View.GONE
                            PackagingOptions.CANT_BRING_ANYTHING ->
                                packagingBinding.packagingText.text = packagingView.context.getString(2132018387)
                            PackagingOptions.BAG_ALLOWED ->
                                packagingBinding.packagingText.text = packagingView.context.getString(2132018386)
                            PackagingOptions.MUST_BRING_BAG ->
                                packagingBinding.packagingText.text = packagingView.context.getString(2132018388)
                            PackagingOptions.MUST_BRING_PACKAGING ->
                                packagingBinding.packagingText.text = packagingView.context.getString(2132018389)
                            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY ->
                                packagingBinding.packagingText.text = packagingView.context.getText(2132018428)
                            PackagingOptions.ADDITIONAL_CHARGES_MANDATED ->
                                packagingBinding.packagingText.text = packagingView.context.getText(2132018431)
                            else -> Unit
                        }

                        // itemViewShown is set once the main content is bound, before the tags and
                        // the charity overrides.
                        activity.viewModel.itemViewShown = true

                        // The title uses the first tag that has a long text, in that tag's colours.
                        item.itemTags?.firstOrNull { it.longText != null }?.let {
                            titleText.text = it.longText
                            // A missing background or text colour leaves the title's current
                            // colour in place; present values go through
                            // ConnectivityUtils.parseColor.
                            it.backgroundColor?.let { color -> titleText.setBackgroundColor(ConnectivityUtils.parseColor(color)) }
                            it.textColor?.let { color -> titleText.setTextColor(ConnectivityUtils.parseColor(color)) }
                        }

                        tagContainer.apply {
                            setTags(item.itemTags ?: emptyList())
                            // isEmpty() != false is true for both a null and an empty list, so
                            // either case hides the container.
                            visibility = if (item.itemTags?.isEmpty() != false) View.GONE else View.VISIBLE
                        }

                        // The favourite icon is set from the payload item. The change listener, an
                        // ActionHandler of kind 19 over the binding, is registered on the view
                        // model's current item.
                        favoriteIcon.setIsFavorite(item.favorite, false, true)
                        (activity.viewModel.item.value as Item).setOnFavoriteChangedListener(ActionHandler(activity.binding, 19))

                        // Charity items hide the price, rating, favourite, allergens, packaging
                        // and sold-out parts. This overrides the visibility set above, so the
                        // block must stay after those steps.
                        if (item.itemType == ItemType.CHARITY) {
                            soldOutView.visibility = View.GONE
                            favoriteTooltipContainer.visibility = View.GONE
                            itemInfoView.binding.priceLayout.visibility = View.GONE
                            favoriteIcon.visibility = View.GONE
                            favoriteButton.visibility = View.GONE
                            itemInfoView.binding.llRating.visibility = View.GONE
                            itemInfoView.binding.tvNoRating.visibility = View.GONE
                            descriptionView.binding.allergensBtn.visibility = View.GONE
                            packagingView.visibility = View.GONE

                            // For charity items with exactly one available, the tag container is
                            // hidden too, overriding the tag visibility set just above.
                            if (item.itemsAvailable == 1) {
                                tagContainer.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            12 -> {
                // A null or empty list leaves the nearby stores view untouched.
                val itemList = p1 as List<*>?
                if (itemList != null && !itemList.isEmpty()) {
                    activity.binding.nearbyStoresView.apply {
                        // The view model's current item must be a non-null BasicItem here for the
                        // cast to succeed.
                        val item = activity.viewModel.item.value as BasicItem
                        setItem(item)
                        setData(
                            itemList as List<BasicItem>,
                            activity.viewModel.favoritesRepository.getIsFavoriteVisible(activity.viewModel.item.value as BasicItem),
                            activity.viewModel.baseItemViewParameters.impressionHelper
                        )
                        // Favourite clicks and impressions from this view come back as kinds 4 and
                        // 5. Closing it runs ItemViewFinishAction of kind 1.
                        onFavoriteClick = ItemViewActionHandler(activity, 4)
                        onCloseButtonClicked = ItemViewFinishAction(activity, 1)
                        impressionListener = ItemViewActionHandler(activity, 5)
                        // A LayoutListener of kind 2 is added to nearByStoresBottomView's layout
                        // observer on every non-empty list delivery.
                        activity.binding.nearByStoresBottomView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(2, activity.binding.nearByStoresBottomView, activity))
                    }
                }
            }
            else -> {
                // True shows loadingView, false hides it with GONE, and null changes nothing.
                val bool = p1 as Boolean?
                if (bool != null) {
                    activity.binding.loadingView.visibility = if (bool) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
