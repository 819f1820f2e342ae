/*
 * Runs one of thirty small coroutine blocks, chosen by an integer kind. Depending on the kind, a
 * block updates views, sends navigation or toast events, records tracking events, or computes a
 * value such as a map of pin categories or a Boolean. Callers get a runnable instance through
 * create or invoke, which copy the kind and captured values into a fresh instance and, for some
 * kinds, store the incoming argument as the collected value. invokeSuspend then casts collected
 * and target to the types the chosen block expects, so each kind must be paired with matching
 * argument types or a ClassCastException follows. None of the blocks calls a suspending function,
 * so each finishes within one invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.catering.listeners

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState as d0_2
import X2.V_2
import X2.c_2
import Y8.i_2
import app.ui.shared.l_2
import android.net.Uri
import android.os.Build
import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.RecyclerView
import availability.isAvailableForPurchase
import app.delivery.feed.BasketFragment
import bottomsheet.SheetStateHolder
import app.camera.CameraController
import com.app.tgtg.R
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.charity.ui.model.CharityIdError
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.BasicItem
import com.app.tgtg.model.remote.item.ItemTag
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.mapService.response.Clusters
import com.app.tgtg.model.remote.mapService.response.LocationDetailItem
import app.state.r_2
import inserts.InsertMatcher
import app.activity.InsetsSnapshot
import app.activity.ActivityCallbacks
import app.events.AddressCopied
import app.events.DynamicPriceClicked
import app.events.FoodSafetyClicked
import app.events.GoToCheckout
import app.events.GoToItem
import app.events.GoToMap
import app.events.GoToNotificationSettingsClick
import app.events.GoToStore
import app.events.IngredientClicked
import app.events.IngredientsCarouselViewed
import app.events.ItemDetailsEvent
import app.events.PageSectionsViewed
import itemevents.ReserveClicked
import app.events.TagInfoWrapper
import iteminfo.itemTypeName
import iteminfo.storeInformation
import app.section.ItemViewState
import itemview.ContentLoaded
import app.coroutine2.ContentState
import app.coroutine2.DynamicPrice
import itemview.ShowIngredient
import itemview.ShowTagInfo
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.job
import logging.logBreadcrumb
import mappins.CategoryMapping
import mappins.MapClustersResponseHolder
import events.GoToActivityEvent
import events.OpenUriEvent
import events.ShowToastEvent
import sheetlog.SheetStateLogger
import app.item.callback.SurpriseBagViewHolder
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import trackingutil.trackingParamsOf
import units.dp
import app.experiment.ConnectivityUtils
import app.item.ui2.ItemViewHolderCallback
import viewext.addBottomMargin
import viewext.setVerticalPadding

/**
 * Shared suspend block: [kind] selects the block to run, [collected] holds the value handed to
 * [create] or the first captured value, and [target] the other captured value.
 */
class ActionSuspendLambda(
    private var collected: Any?,
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    /**
     * Leaves collected null; create uses this constructor only for the kinds whose collected value
     * arrives as the argument, and assigns that argument right after construction.
     */
    constructor(
        target: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : this(null, target, completion, kind)

    /**
     * Builds a new instance instead of reusing this one, so one lambda object can be started many
     * times without sharing state. For kinds 0 to 4, 13, 22, 23, 27 and 28, the argument becomes
     * collected and this instance's collected value is dropped. For the other kinds from 5 to 28,
     * the argument is ignored and both captured values are copied. Any other kind, for example 40
     * or -1, becomes kind 29, which runs the camera block at the end of invokeSuspend. For
     * example, kind 2 with value "Sale" yields an instance whose collected is "Sale" and whose
     * target is unchanged.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            // These blocks receive the collected value; the others keep both captured values.
            0, 1, 2, 3, 4, 13, 22, 23, 27, 28 ->
                ActionSuspendLambda(target, continuation, kind).also { it.collected = value }
            in 5..28 -> ActionSuspendLambda(collected, target, continuation, kind)
            else -> ActionSuspendLambda(collected, target, continuation, 29)
        }
    }

    /**
     * p1 is the argument for create and p2 the caller's continuation. The fresh instance starts at
     * once with a successful Unit result because there is no earlier suspension to resume from.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ActionSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Each branch calls result.getOrThrow(), so a failed result is rethrown before the block's
     * work. Some branches cast collected or target first, so a wrong type fails before that check.
     * Every matched branch returns from inside the when; only kinds it does not match fall through
     * to the camera code.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val insets = collected as InsetsSnapshot
                result.getOrThrow()
                val binding = (target as CateringItemDetailsActivity).binding
                // Below API 35, the status bar height is applied through setVerticalPadding to the
                // back and share containers and the top name text, all with the same arguments.
                // From API 35 on, these views are left as they are. The motion layout's bottom
                // margin is set from the navigation bar height on every API level.
                if (Build.VERSION.SDK_INT < 35) {
                    val backContainer = binding.ibBackContainerMnu
                    val top = insets.statusBarHeight
                    val top2 = insets.statusBarHeight
                    backContainer.setVerticalPadding(top, 0, 13)
                    val shareContainer = binding.ibShareContainerMnu
                    shareContainer.setVerticalPadding(top2, 0, 13)
                    val view = binding.itemNameTopTvMnu
                    view.setVerticalPadding(top2, 0, 13)
                }
                val motionLayout = binding.motionLayoutMnu
                addBottomMargin(insets.navigationBarHeight, motionLayout)
                return Unit
            }

            1 -> {
                val insets = collected as InsetsSnapshot
                result.getOrThrow()
                val view = target as RecyclerView
                val left = view.paddingLeft
                val top = view.paddingTop
                val right = view.paddingRight
                val bottom = insets.bottom
                val extra = 32.dp
                // Left, top and right padding are kept, and the bottom is recomputed from
                // insets.bottom plus 32.dp on each run, so repeated insets do not stack. If
                // insets.bottom is 48 and 32.dp gives 64, the bottom padding becomes 112.
                view.setPadding(left, top, right, bottom + extra)
                return Unit
            }

            // Writes the collected string into the view holder's label.
            2 -> {
                val value = collected as String
                result.getOrThrow()
                (target as SurpriseBagViewHolder).binding.label.text = value
                return Unit
            }

            3 -> {
                result.getOrThrow()
                val context = (collected as CoroutineScope).coroutineContext
                val function = target as () -> Any?
                return try {
                    // Runs the blocking function so that cancelling the scope's job can interrupt
                    // the current thread. ThreadState is set up against that job before the call,
                    // and clearInterrupt runs in finally whether the function returns or throws.
                    val threadState = ThreadState()
                    threadState.setup(context.job)
                    try {
                        function()
                    } finally {
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(
                        e
                    )
                }
            }

            4 -> {
                result.getOrThrow()
                val state = collected as V_2<*>
                // True only when collected is a c_2 and its a is at most target's a. For example,
                // a values 3 and 5 give true, 5 and 3 give false, and a collected value that is
                // not a c_2 gives false whatever the numbers.
                return state is c_2<*> && state.a <= (target as V_2<*>).a
            }

            5 -> {
                result.getOrThrow()
                // Builds the category for each map location in three passes into one
                // LinkedHashMap. A later pass overwrites an earlier one for the same key, while
                // the key keeps its first insertion position.
                val map = LinkedHashMap<LatLngInfo, CategoryMapping>()
                val holder = collected as MapClustersResponseHolder
                val response = holder.response
                val fullDetailItems =
                    if (response != null) response.fullDetailItems else null
                // Cluster locations are marked only when the response has no full detail items and
                // the holder has no pin items, with null and empty counting alike; otherwise no
                // CLUSTER entries are added.
                if (fullDetailItems == null ||
                    fullDetailItems.isEmpty()
                ) {
                    val updatePinItem = holder.pinItems
                    if (updatePinItem == null ||
                        updatePinItem.isEmpty()
                    ) {
                        val response2 = holder.response
                        if (response2 != null) {
                            val clusters: List<Clusters>? = response2.clusters
                            if (clusters != null) {
                                for (cluster in clusters) {
                                    map[LatLngInfo(
                                        cluster.location.latitude,
                                        cluster.location.longitude
                                    )] = CategoryMapping.CLUSTER
                                }
                            }
                        }
                    }
                }

                // Pin locations from target are written next and overwrite cluster entries at the
                // same key; a null map adds nothing.
                val pins = target as Map<LatLngInfo, List<BasicItem>>?
                if (pins != null) {
                    for (entry in pins.entries) {
                        val latLng = entry.key
                        val latLngInfo = LatLngInfo(
                            latLng.latitude,
                            latLng.longitude
                        )
                        val value2 = entry.value
                        // A location with a single item gets FULL_DETAIL if that item can be
                        // bought, else SOLD_OUT.
                        if (value2.size == 1) {
                            if (value2[0].isAvailableForPurchase) {
                                map[latLngInfo] = CategoryMapping.FULL_DETAIL
                            } else {
                                map[latLngInfo] = CategoryMapping.SOLD_OUT
                            }
                        } else {
                            val iterable = entry.value
                            // Several items are grouped by store id, and items without a store id
                            // form their own null group. Two or more groups give MULTI_STORES
                            // regardless of availability.
                            val itemsByStore = LinkedHashMap<StoreId?, MutableList<BasicItem>>()
                            for (element in iterable) {
                                val storeId = element.storeInformation.storeId
                                val list = itemsByStore[storeId] ?: ArrayList<BasicItem>().also {
                                    itemsByStore[storeId] = it
                                }
                                list.add(element)
                            }
                            if (itemsByStore.size > 1) {
                                map[latLngInfo] = CategoryMapping.MULTI_STORES
                            } else {
                                // With one store, the result is MULTI_ITEMS if at least one item
                                // can be bought and SOLD_OUT if none can; three items of one store
                                // with one available give MULTI_ITEMS. An empty list at a key also
                                // lands here with no groups and ends as SOLD_OUT.
                                val destination = ArrayList<BasicItem>()
                                for (element2 in entry.value) {
                                    if (element2.isAvailableForPurchase) {
                                        destination.add(element2)
                                    }
                                }
                                if (destination.isEmpty()) {
                                    map[latLngInfo] = CategoryMapping.SOLD_OUT
                                } else {
                                    map[latLngInfo] = CategoryMapping.MULTI_ITEMS
                                }
                            }
                        }
                    }
                }
                // Location detail items are written last, so PARTIAL_DETAIL replaces any cluster
                // or pin category at the same key.
                val response3 = holder.response
                if (response3 != null) {
                    val locationDetailItems: List<LocationDetailItem>? = response3.locationDetailItems
                    if (locationDetailItems != null) {
                        for (detailItem in locationDetailItems) {
                            map[LatLngInfo(
                                detailItem.location.latitude,
                                detailItem.location.longitude
                            )] = CategoryMapping.PARTIAL_DETAIL
                        }
                    }
                }
                return map
            }

            6 -> {
                result.getOrThrow()
                // The collected value is only cast, so it must be a SheetStateLogger; the rest of
                // the block works on the holder alone.
                collected as SheetStateLogger
                val holder = target as SheetStateHolder
                val sheetCallback = holder.callback
                val bagState = holder.currentValue()
                // Records the holder's current value by name before either callback runs.
                logBreadcrumb(bagState.name)
                // onHidden is called only when both the holder's current value and the callback's
                // sheetValue are i_2.Hidden; currentValue() is read again for each comparison.
                if (holder.currentValue() == i_2.Hidden &&
                    sheetCallback.sheetValue.value == i_2.Hidden &&
                    holder.currentValue() == i_2.Hidden
                ) {
                    holder.onHidden()
                }
                // onExpandedChanged is called on every run. It gets true only when both values are
                // i_2.Expanded, so any other state, including Hidden, reports false.
                holder.onExpandedChanged(
                    holder.currentValue() == i_2.Expanded &&
                        sheetCallback.sheetValue.value == i_2.Expanded &&
                        holder.currentValue() == i_2.Expanded
                )
                return Unit
            }

            7 -> {
                result.getOrThrow()
                (collected as ConnectivityUtils).state.accept(
                    target as String
                )
                return Unit
            }

            8 -> {
                result.getOrThrow()
                val navigator = (collected as ItemViewHolderCallback).navigator
                val addressCopied = target as AddressCopied
                // On API levels above 32 the block ends without a toast; on 32 and below, the
                // copied text is sent as a ShowToastEvent.
                if (Build.VERSION.SDK_INT > 32) {
                    return Unit
                }
                navigator.events.send(ShowToastEvent(addressCopied.text))
                return Unit
            }

            9 -> {
                result.getOrThrow()
                val navigator = (collected as ItemViewHolderCallback).navigator
                val goToItem = target as GoToItem
                val eventBus = navigator.events
                // Opens ItemViewActivity through a GoToActivityEvent whose first argument is what
                // Gd.v_2.k returns for the ITEM_ID pair.
                val event = GoToActivityEvent(
                    Gd.v_2.k(
                        Pair(
                            "ITEM_ID",
                            goToItem.itemId
                        )
                    ),
                    ItemViewActivity::class.java
                )
                eventBus.send(event)
                return Unit
            }

            10 -> {
                result.getOrThrow()
                val callback = collected as ItemViewHolderCallback
                val tracker = callback.eventTrackingManager
                val click = target as GoToNotificationSettingsClick
                // The accept or reject tracking event is recorded in both cases, before any
                // navigation. The ActivityCallbacks event is sent only when gotoSettings is true.
                val eventType = if (click.gotoSettings) {
                    TrackingEvent.TEMP_ACCEPT_POP_UP_CHANGE_PUSH_SETTINGS
                } else {
                    TrackingEvent.TEMP_REJECT_POP_UP_CHANGE_PUSH_SETTINGS
                }
                tracker.eventRepository.trackEvent(eventType)
                if (click.gotoSettings) {
                    callback.navigator.events.send(ActivityCallbacks())
                }
                return Unit
            }

            11 -> {
                result.getOrThrow()
                val navigator = (collected as ItemViewHolderCallback).navigator
                val storeInfo = (target as GoToStore).storeInfo
                val eventBus = navigator.events
                // Follows the same pattern as kind 9, using the STORE key with the store info and
                // StoreViewActivity.
                val event = GoToActivityEvent(
                    Gd.v_2.k(
                        Pair(
                            "STORE",
                            storeInfo
                        )
                    ),
                    StoreViewActivity::class.java
                )
                eventBus.send(event)
                return Unit
            }

            12 -> {
                result.getOrThrow()
                val navigator = (collected as ItemViewHolderCallback).navigator
                val url = (target as FoodSafetyClicked).url
                val eventBus2 = navigator.events
                // Parses the URL from the click into a Uri and hands it on as an OpenUriEvent.
                val uri = Uri.parse(url)
                eventBus2.send(OpenUriEvent(uri))
                return Unit
            }

            13 -> {
                val state = collected as ContentState
                result.getOrThrow()
                (target as ItemViewHolderCallback).contentState.h(state)
                return Unit
            }

            14 -> {
                result.getOrThrow()
                val callback = collected as ItemViewHolderCallback
                val tracker = callback.tracker
                val ingredient = target as IngredientClicked
                val tag = ingredient.ingredient
                val hasPhoto = ingredient.hasPhoto
                // The click is tracked with the ingredient name, its probability percentage and
                // the photo flag before the ingredient sheet is shown at the clicked position.
                tracker.eventRepository.trackEventWithParams(
                    TrackingEvent.ACTION_CLICK_INGREDIENT_TAG,
                    trackingParamsOf(
                        Pair(
                            TrackingKey.INGREDIENT_NAME,
                            AnalyticsValue(tag.name)
                        ),
                        Pair(
                            TrackingKey.PROBABILITY,
                            AnalyticsValue(tag.probabilityPercentage)
                        ),
                        Pair(
                            TrackingKey.HAS_PHOTO,
                            AnalyticsValue(hasPhoto)
                        )
                    )
                )
                callback.navigator.show(
                    ShowIngredient(
                        ingredient.ingredient,
                        ingredient.position
                    )
                )
                return Unit
            }

            15 -> {
                result.getOrThrow()
                val callback = collected as ItemViewHolderCallback
                val navigator = callback.navigator
                val item = (target as ReserveClicked).item
                val str = callback.checkoutOrigin
                // Sends the item, together with the callback's checkoutOrigin, as a GoToCheckout
                // event.
                navigator.events.send(GoToCheckout(item, str))
                return Unit
            }

            16 -> {
                result.getOrThrow()
                val tracker2 = (collected as ItemViewHolderCallback).tracker
                val info = (target as ItemDetailsEvent).item
                // Tracks the description unfold with item id, store id and item type name. A
                // missing store id falls back to an empty string, so the STORE_ID parameter is
                // still sent.
                tracker2.eventRepository.trackEventWithParams(
                    TrackingEvent.ACTION_ITEM_DESCRIPTION_UNFOLD,
                    trackingParamsOf(
                        Pair(
                            TrackingKey.ITEM_ID,
                            AnalyticsValue(info.information.itemId.value)
                        ),
                        Pair(
                            TrackingKey.STORE_ID,
                            AnalyticsValue(
                                info
                                    .storeInformation
                                    .storeId?.value ?: ""
                            )
                        ),
                        Pair(
                            TrackingKey.ITEM_TYPE,
                            AnalyticsValue(info.itemTypeName)
                        )
                    )
                )
                return Unit
            }

            17 -> {
                result.getOrThrow()
                // Here collected is the click event and target is the callback, the reverse of
                // kinds 16 and 18. The magic bag description is used only when the item's
                // information is MagicBagItemInformation and priceRecentlyBecameDynamic is true.
                // Other information types, or false, give the general description.
                val descriptionRes = if (((collected as DynamicPriceClicked)
                        .item
                        .information as? MagicBagItemInformation)?.priceRecentlyBecameDynamic == true
                ) R.string.delivery_fee_description_magic_bag else R.string.delivery_fee_description
                DynamicPrice(descriptionRes).let {
                    (target as ItemViewHolderCallback).navigator.show(it)
                }
                return Unit
            }

            18 -> {
                result.getOrThrow()
                val navigator = (collected as ItemViewHolderCallback).navigator
                val latLngInfo = (target as GoToMap).latLngInfo
                // Builds a geo URI that queries the coordinates and sends it as an OpenUriEvent.
                // For example, latitude 52.37 and longitude 4.89 give geo:0,0?q=52.37, 4.89.
                val uri = String.format(
                    Locale.ENGLISH,
                    "geo:0,0?q=" + latLngInfo.latitude + ", " + latLngInfo.longitude
                )
                val uri2 = Uri.parse(uri)
                navigator.events.send(OpenUriEvent(uri2))
                return Unit
            }

            19 -> {
                val infoWrapper = target as TagInfoWrapper
                result.getOrThrow()
                val callback = collected as ItemViewHolderCallback
                // The block stops unless the content state currently holds ContentLoaded; the item
                // of that loaded content goes into the tag info sheet.
                val value =
                    callback.contentState.value as? ContentLoaded ?: return Unit
                val wrapper2 = infoWrapper
                val info2 = wrapper2.tagInfo
                // GENERIC tags take their drawable from the variant's resId, while other tags take
                // it from the tag id.
                val drawableRes = if (wrapper2.tagInfo.id == ItemTag.GENERIC) {
                    info2.variant.resId
                } else {
                    info2.id.drawable
                }
                // The sheet is shown only when both the drawable and the description are non-null;
                // otherwise nothing happens.
                drawableRes?.let {
                    info2.description?.let {
                        callback.navigator.show(
                            ShowTagInfo(
                                info2,
                                value.item
                            )
                        )
                    }
                }
                return Unit
            }

            20 -> {
                result.getOrThrow()
                val tracker = (collected as ItemViewHolderCallback).tracker
                val carouselViewed = target as IngredientsCarouselViewed
                val initialTagsVisibleCount = carouselViewed.initialTagsVisible
                val allTagsSeenCount = carouselViewed.tagsSeen
                // Tracks how many ingredient tags were visible at first and how many were seen in
                // total.
                tracker.eventRepository.trackEventWithParams(
                    TrackingEvent.TEMP_ACTION_INGREDIENT_CAROUSEL_VIEWS,
                    trackingParamsOf(
                        Pair(
                            TrackingKey.COUNT_INITIAL_TAGS_VISIBLE,
                            AnalyticsValue(initialTagsVisibleCount)
                        ),
                        Pair(
                            TrackingKey.COUNT_TAGS_SEEN,
                            AnalyticsValue(allTagsSeenCount)
                        )
                    )
                )
                return Unit
            }

            21 -> {
                result.getOrThrow()
                val tracker2 = (collected as ItemViewHolderCallback).tracker
                val sectionsViewed = (target as PageSectionsViewed).sectionsViewed
                // Tracks the sectionsViewed value of the event as the page scroll parameter.
                tracker2.eventRepository.trackEventWithParams(
                    TrackingEvent.ACTION_ITEM_PAGE_SCROLL,
                    trackingParamsOf(
                        Pair(
                            TrackingKey.SECTIONS_VIEWED,
                            AnalyticsValue(sectionsViewed)
                        )
                    )
                )
                return Unit
            }

            22 -> {
                result.getOrThrow()
                // Collects the name of every key stored in the preferences, so that requested
                // names can be compared as strings.
                val preferenceKeys = (collected as Preferences).asMap().keys
                val keys = ArrayList<String>(preferenceKeys.size)
                for (element in preferenceKeys) {
                    keys.add(element.name)
                }
                val valueToCheck = target as Set<String>
                // True when any requested key is not stored yet, or when all keys are requested.
                if (valueToCheck !== l_2.a) {
                    for (element in valueToCheck) {
                        if (keys.contains(element)) continue
                        return true
                    }
                    return false
                }
                return true
            }

            23 -> {
                val insets = collected as InsetsSnapshot
                result.getOrThrow()
                val binding = (target as ItemViewActivityLegacy).binding
                // Works like kind 0 but for the legacy item screen, padding five views instead of
                // three below API 35 and always setting the motion layout's bottom margin.
                if (Build.VERSION.SDK_INT < 35) {
                    val ibBackContainer = binding.ibBackContainer
                    val top = insets.statusBarHeight
                    val top2 = insets.statusBarHeight
                    ibBackContainer.setVerticalPadding(top, 0, 13)
                    val ibFavoriteContainer = binding.ibFavoriteContainer
                    ibFavoriteContainer.setVerticalPadding(top2, 0, 13)
                    val ibShareContainer = binding.ibShareContainer
                    ibShareContainer.setVerticalPadding(top2, 0, 13)
                    val ibBellContainer = binding.ibBellContainer
                    ibBellContainer.setVerticalPadding(top2, 0, 13)
                    val itemTextNameTemp = binding.tvStoreNameTop
                    itemTextNameTemp.setVerticalPadding(top2, 0, 13)
                }
                val motionLayout2 = binding.motionLayout
                addBottomMargin(insets.navigationBarHeight, motionLayout2)
                return Unit
            }

            24 -> {
                result.getOrThrow()
                (collected as InsertMatcher).tracker.pendingInserts.remove(
                    (target as MatchResult).groupValues[1]
                )
                return Unit
            }

            25 -> {
                result.getOrThrow()
                // A null collected value does nothing; otherwise the Double is narrowed to Float
                // and passed to i on target.
                val d = collected as Double?
                d?.let {
                    (target as d0_2).i(it.toFloat())
                }
                return Unit
            }

            26 -> {
                result.getOrThrow()
                val event = collected as CharityIdError?
                if (event == null) {
                    r_2.b(target as r_2)
                }
                return Unit
            }

            27 -> {
                val insets = collected as InsetsSnapshot
                result.getOrThrow()
                val fragment = target as BasketFragment
                val basketBinding = fragment.binding
                // Nothing happens while the fragment has no binding. Both paths cast the host
                // activity to MainActivity, so the fragment must be attached to one.
                basketBinding?.let {
                    val contentList = it.contentList
                    val container = it.manufacturerContainer

                    // In the manufacturer basket flow, the container takes the top inset and a
                    // bottom padding of bar height plus bottom inset, and the list gets a small
                    // extra bottom padding.
                    if (fragment.viewModel.appSettings.currentConfig().useManufacturerBasketFlow) {
                        container.setPadding(
                            container.paddingLeft, insets.top,
                            container.paddingRight,
                            (fragment.activity as MainActivity).bottomBarHeight() + insets.bottom
                        )

                        val left = contentList.paddingLeft
                        val top = contentList.paddingTop
                        val right = contentList.paddingRight
                        // The list's first paddingBottom is stored in its tag and reused, so each
                        // inset pass adds 4.dp to the same base instead of growing. With a base of
                        // 16 and 4.dp giving 8, the bottom stays 24 after any number of passes. A
                        // tag that is not an Int is replaced by the current padding.
                        val bottom = contentList.tag as? Int
                            ?: contentList.paddingBottom.also { base -> contentList.tag = base }
                        contentList.setPadding(left, top, right, 4.dp + bottom)
                        return Unit
                    }

                    // Otherwise, the top bar takes the top inset, and the list's bottom padding is
                    // replaced, not added to, by bar height plus bottom inset on each pass.
                    val topBar = it.topBar
                    topBar.setPadding(
                        topBar.paddingLeft, insets.top,
                        topBar.paddingRight,
                        topBar.paddingBottom
                    )
                    val contentList2 = fragment.binding!!.contentList
                    contentList2.setPadding(
                        contentList.paddingLeft,
                        contentList.paddingTop,
                        contentList.paddingRight,
                        (fragment.activity as MainActivity).bottomBarHeight() + insets.bottom
                    )
                }
                return Unit
            }

            28 -> {
                val state = collected as ContentState
                result.getOrThrow()
                (target as ItemViewState).contentState.h(state)
                return Unit
            }
        }
        // Reached by kind 29. The collected callback is invoked exactly once, with true only when
        // the controller has a camera, its b() is non-null and the a_2 check returns true; any
        // missing part gives false.
        val bool = collected as (Boolean) -> Unit
        result.getOrThrow()
        val currentState = (target as CameraController).camera
        val cameraInfo = currentState?.b()
        bool.invoke(
            currentState != null && cameraInfo != null &&
                (cameraInfo as androidx.camera.core.impl.a_2).b.h()
        )
        return Unit
    }
}
