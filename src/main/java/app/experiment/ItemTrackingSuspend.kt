package app.experiment

import android.view.View
import app.basket.ui.TrackedView
import app.itemargs.ItemArgs
import app.itemdetail.ItemError
import app.itemdetail.ItemFeatureFlags
import app.coroutine2.ItemLoaded
import app.coroutine2.ItemViewTrackingData
import app.itemextensions.isPurchasable
import app.itemextensions.itemState
import app.itemextensions.millisLeftToCollect
import app.itemextensions.pickupInterval
import app.itemextensions.pickupWindowMillis
import app.itemextensions.store
import app.itemextensions.trackingType
import app.itemscreen.ItemViewModel
import app.listutil.hasItems
import app.mapping.toTrackingOrigin
import app.navigation.ItemOrigin
import app.origin.isDeeplink
import app.prefs.UserPreferences
import discover.rows.BucketType
import app.tracking.ImpressionResult
import tracking.TrackingEvent
import app.trackingparams.TrackingParam
import app.trackingparams.TrackingParams
import app.trackingparams.TrackingValue
import app.trackingutil.paramsOf
import app.itemview.listeners.TranslationState
import com.app.tgtg.model.local.SnackBarType
import com.app.tgtg.model.remote.item.AverageItemRating
import com.app.tgtg.model.remote.item.Ingredients
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.response.charity.Product
import com.google.android.gms.internal.measurement.D1_2
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Runs impression tracking over a list of tracked views for one bucket type and passes each
 * non-null ImpressionResult to bannerStateAction. It keeps no mutable state of its own and reads
 * the list as given.
 */
class ItemTrackingSuspend(
    private val items: ArrayList<TrackedView?>,
    private val itemViewTracker: ItemViewTracker,
    private val bucketType: BucketType,
    private val bannerStateAction: (ImpressionResult) -> Unit
) {
    /**
     * Walks the items in list order and suspends on each impression, so results reach
     * bannerStateAction one at a time and in the same order as the list; a null result produces no
     * callback.
     */
    suspend fun runTracking() {
        val itemsToTrack = this.items
        for (item in itemsToTrack) {
            // Entries without an element id or a view are not tracked
            if (item == null) continue
            val impressionObject = item.element ?: continue
            val itemId = impressionObject.id ?: continue
            val view: View = item.view ?: continue
            // The task id combines the element id with the bucket type, so the same element
            // tracked under two different buckets gets two separate ids.
            val taskId = itemId + bucketType
            // ImpressionInfo carries the bucket type and the view's horizontal and vertical
            // positions; its second argument is left null here.
            val info = ImpressionInfo(
                bucketType,
                null,
                item.horizontalPosition,
                item.verticalPosition
            )
            // trackImpression runs on the tracker's default dispatcher, and withContext returns to
            // the caller's context afterwards, so bannerStateAction is invoked on the calling
            // context rather than on the default dispatcher.
            val result = withContext(itemViewTracker.dispatcherProvider.default) {
                itemViewTracker.trackImpression(taskId, view, impressionObject, info)
            }
            result?.let { newState ->
                bannerStateAction.invoke(newState)
            }
        }
    }
}

/**
 * Builds a cold flow: each collection fetches the item again. On success it emits one ItemLoaded,
 * then sends the screen analytics events and a detail impression, and may show a snackbar. On
 * failure it emits one ItemError instead.
 */
fun loadItemScreen(viewModel: ItemViewModel, args: ItemArgs): Flow<Any> = flow {
    viewModel.repository.getItem(args.itemId)
        .onSuccess { item ->
            val repository = viewModel.repository
            // The fetched item is stored in the cache before any derived value is computed or
            // emitted.
            repository.itemCache.store(item)
            // Similar items are only fetched for sold-out items
            val similarItems = if (item.itemState() != ItemState.SOLD_OUT) {
                emptyList()
            } else {
                // The pickup location's coordinates are used for the similar-items lookup, which
                // only runs for sold-out items.
                val latLngInfo: LatLngInfo = item.pickupLocation.latLngInfo
                repository.getSimilarItems(args.itemId, latLngInfo)
            }
            // A saved setting wins; otherwise translate only when the app language differs from the device language
            val translationState = UserPreferences.getTranslationPreference()?.let { savedState ->
                TranslationState.entries.firstOrNull { it.name == savedState } ?: TranslationState.TRANSLATED
            } ?: run {
                // This branch runs only when no preference is saved. A saved value that names no
                // TranslationState falls back to TRANSLATED above. Only the primary subtag of the
                // app language is compared: an app tag "pt-BR" becomes "pt" and matches a device
                // language "pt".
                val appLanguage = AppLocale.instance.languageTag().substringBefore('-').trim().lowercase(Locale.ROOT)
                // An empty app language never counts as a match, so this case ends in TRANSLATE.
                val sameLanguage = if (appLanguage.length == 0) {
                    false
                } else {
                    appLanguage == Locale.getDefault().language.lowercase(Locale.ROOT)
                }
                if (sameLanguage) TranslationState.TRANSLATED else TranslationState.TRANSLATE
            }
            val userSettings = UserPreferences.getUserSettings()
            val discoverBucket = viewModel.discoverBucket
            // Flash-sale status is derived from itemType alone.
            val isFlashSale = item.itemType == ItemType.FLASH_SALES
            val canSetReminder = repository.reminders.isEligible(item)
            val hasReminderPermission = repository.reminders.hasPermission()
            val storedFlag = repository.readItemFlag()
            val experiments = viewModel.experiments
            val ingredientTagsEnabled = experiments.isIngredientTagsEnabled()
            val tagsWithPhoto = experiments.getVariant(ExperimentKey.APPTRK_CC_ITEM_INGREDIENT_TAGS) ==
                ExperimentVariant.TAGS_WITH_PHOTO.value
            val notificationsEnabled = repository.areNotificationsEnabled()
            // ItemFeatureFlags takes these six values by position, so their order must match its
            // constructor.
            val featureFlags = ItemFeatureFlags(
                canSetReminder,
                hasReminderPermission,
                notificationsEnabled,
                storedFlag,
                ingredientTagsEnabled,
                tagsWithPhoto
            )
            // ItemLoaded is emitted before any analytics work, so the collector receives the
            // screen state even if a later tracking step throws. The timestamp is the wall-clock
            // time at emission.
            emit(
                ItemLoaded(
                    item,
                    similarItems,
                    userSettings,
                    translationState,
                    discoverBucket,
                    isFlashSale,
                    featureFlags,
                    System.currentTimeMillis()
                )
            )

            // TranslationState is an enum, and this when has no else branch, so adding a new entry
            // will not compile until it gets a branch here.
            val translationEnabled = when (translationState) {
                TranslationState.TRANSLATED -> true
                TranslationState.TRANSLATE -> false
            }
            val screenTracker = viewModel.screenTracker
            val bucket = viewModel.discoverBucket
            val hasSuggestion = similarItems.isNotEmpty()
            val origin = viewModel.origin
            val componentId = viewModel.componentId
            val originName = origin.toTrackingOrigin().value
            // Only for the hero component origin is the component id appended: an origin value "A"
            // with component id "12" gives "A_12". All other origins use the origin value alone.
            val openedFrom = if (origin == ItemOrigin.HERO_COMPONENT) originName + "_" + componentId else originName
            val trackingOrigin = viewModel.origin
            val deeplinkParams = viewModel.deeplinkParams
            val screenName = viewModel.screenName
            // ItemViewTrackingData is built by position. The ingredient flags, reminder
            // eligibility and notification state are queried again here rather than taken from
            // featureFlags.
            val data = ItemViewTrackingData(
                item,
                bucket,
                hasSuggestion,
                openedFrom,
                trackingOrigin,
                deeplinkParams,
                screenName,
                translationEnabled,
                experiments.isIngredientTagsEnabled(),
                experiments.getVariant(ExperimentKey.APPTRK_CC_ITEM_INGREDIENT_TAGS) ==
                    ExperimentVariant.TAGS_WITH_PHOTO.value,
                repository.reminders.isEligible(item),
                repository.areNotificationsEnabled()
            )

            val analytics = screenTracker.analytics
            val params = TrackingParams()
            params.put(TrackingParam.AVAILABLE_STOCK, item.itemsAvailable)
            params.put(TrackingParam.PACKAGING_TYPE, item.information.packagingOption.trackingName)
            params.put(TrackingParam.ITEM_CATEGORY, item.information.itemCategory.name)
            // "None" is sent when there is no discover bucket.
            params.put(TrackingParam.DISCOVER_BUCKET, bucket ?: "None")
            params.put(TrackingParam.HAS_SUGGESTION, hasSuggestion)
            params.put(TrackingParam.OPENED_FROM, openedFrom)
            val intervalStart = item.pickupInterval().intervalStart
            // True only when the interval start exists and isInPast reports that it is not in the
            // past.
            params.put(TrackingParam.FUTURE_ITEM, intervalStart != null && !isInPast(intervalStart))
            params.put(TrackingParam.ITEM_ID, item.information.itemId.value)
            // A missing store id is sent as an empty string.
            params.put(TrackingParam.STORE_ID, item.store().storeId?.value ?: "")
            params.put(TrackingParam.ITEM_TYPE, item.trackingType())
            params.put(TrackingParam.DYNAMIC_ITEM, item.information.dynamicPriceInfo != null)
            // The screen name is added only when it is non-null, non-empty and not the literal
            // "UNKNOWN".
            if (screenName != null && screenName.length > 0 && "UNKNOWN" != screenName) {
                params.put(TrackingParam.OPENED_FROM_SCREEN_NAME, screenName)
            }
            val averageItemRating: AverageItemRating? = item.information.averageItemRating
            // 0.0 is sent when the item has no rating; otherwise the average overall rating is
            // passed through D1_2.F.
            params.put(
                TrackingParam.OVERALL_RATING,
                if (averageItemRating != null) D1_2.F(averageItemRating.averageOverallRating) else 0.0
            )
            params.put(TrackingParam.RATING_VERSION, 2)
            // The names of the tag ids are sent; when the item has no tags, the value passed is
            // null.
            params.put(TrackingParam.ITEM_TAGS, item.itemTags?.map { tag: ItemTagInfo -> tag.id.name })
            val descriptionTranslated = item.information.descriptionTranslated
            // True only when the translated description is non-null and non-empty.
            params.put(
                TrackingParam.TRANSLATION_AVAILABLE,
                !(descriptionTranslated == null || descriptionTranslated.length == 0)
            )
            params.put(TrackingParam.TRANSLATION_ENABLED, data.translationEnabled)
            params.put(TrackingParam.IS_FAVORITE, item.favorite)
            val dataOrigin = data.origin
            params.put(TrackingParam.OPENED_FROM_DEEPLINK, dataOrigin != null && dataOrigin.isDeeplink())
            val linkParams = data.deeplinkParams
            // "none" is sent when there are no deeplink params or the key is absent; the same
            // holds for the campaign id below.
            params.put(TrackingParam.DEEPLINK_SOURCE, linkParams?.get("source") ?: "none")
            params.put(TrackingParam.DEEPLINK_CAMPAIGN_ID, linkParams?.get("campaign_id") ?: "none")
            // This value has three states: null when the item is not eligible for reminders, false
            // when it is eligible but notifications are disabled, and otherwise the item's
            // subscription flag.
            params.put(
                TrackingParam.IS_REMINDER_SET,
                if (data.reminderEligible) (if (data.remindersEnabled) item.subscribedForNotification else false) else null
            )
            // Ingredient tags are tracked only when the experiment is enabled and hasItems accepts
            // the ingredient list. tagsWithPhoto selects which tracking items are built.
            if (data.ingredientTagsEnabled) {
                val ingredients: Ingredients? = item.ingredients
                if (hasItems(ingredients?.listOfIngredients)) {
                    val trackedIngredients = item.ingredients
                    if (trackedIngredients != null) {
                        val trackingItems = trackedIngredients.getTrackingItem(data.tagsWithPhoto)
                        params.put(TrackingParam.TAGS, trackingItems.map { it.build() })
                    }
                }
            }
            if (item is SeltaRiaItem) {
                // The distance is multiplied by 1000 and truncated, so 1.2345 becomes 1234.
                params.put(TrackingParam.USER_MEAL_DISTANCE_METERS, (1000 * item.distance).toInt())
                val millisPerMinute = 60000L
                // Integer division truncates: 150000 ms left gives 2 minutes, and so does 179999
                // ms.
                params.put(TrackingParam.MINUTES_LEFT_TO_COLLECT, (item.millisLeftToCollect() / millisPerMinute).toInt())
                params.put(TrackingParam.MINUTES_TO_COLLECT_WHEN_LISTED, (item.pickupWindowMillis() / millisPerMinute).toInt())
                val pickupWindowStartSecond = item.pickupInterval().pickupWindowStartSecond
                // The pickup window start second is added only when present.
                if (pickupWindowStartSecond != null) {
                    params.put(TrackingParam.PICKUP_WINDOW_START_SECOND, pickupWindowStartSecond)
                }
            } else if (item is CharityItem) {
                params.put(TrackingParam.VERSION, "v1")
                // Quantities are summed as a Long and then narrowed to Int; products with
                // quantities 2 and 3 give 5.
                var totalQuantity = 0L
                for (product: Product in item.information.products) {
                    totalQuantity += product.quantity
                }
                params.put(TrackingParam.DONATION_NUMBER_OF_ITEMS, totalQuantity.toInt())
                // Category names are joined with commas and no spaces, for example "A,B".
                params.put(
                    TrackingParam.DONATION_FOOD_CATEGORIES,
                    item.information.categories.joinToString(",") { it.name }
                )
                val collectionInfo = item.information.collectionInfo
                // True only when the collection info is non-null and non-empty.
                params.put(
                    TrackingParam.DONATION_COLLECTION_INSTRUCTIONS,
                    collectionInfo != null && collectionInfo.length > 0
                )
                params.put(TrackingParam.DONATION_WINDOW_LENGTH, item.pickupInterval().pickupWindowLength)
                params.put(
                    TrackingParam.DONATION_COLLECTION_START_TIME,
                    toTrackingTime(item.pickupInterval().intervalStart)
                )
            }
            // SCREEN_ITEM is sent with the full parameter set before the availability event.
            analytics.trackEvent(TrackingEvent.SCREEN_ITEM, params)
            // Exactly one of the two presentation events is sent per load, chosen by
            // isItemAvailable.
            if (isItemAvailable(item)) {
                analytics.trackEvent(
                    TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                    paramsOf(TrackingParam.ITEM_TYPE to TrackingValue(item.trackingType()))
                )
            } else {
                analytics.trackSimpleEvent(TrackingEvent.CORE_UNAVAILABLE_PRODUCT_PRESENTED)
            }
            val referenceId = viewModel.referenceId
            // A DETAIL-bucket impression is sent for the item, tagged with the view model's
            // referenceId.
            screenTracker.impressionTracker.send(
                screenTracker.itemViewTracker.createImpression(item, BucketType.DETAIL, referenceId = referenceId)
            )

            // The snackbar appears only when the item cannot be purchased, the screen was opened
            // from a deeplink, and the item is eligible for reminders. The recurring variant is
            // shown when the item is already subscribed, otherwise the one-time variant.
            if (!item.isPurchasable() && viewModel.origin.isDeeplink()) {
                if (repository.reminders.isEligible(item)) {
                    viewModel.snackBarNavigator.show(
                        if (item.subscribedForNotification) SnackBarType.SOLD_OUT_RECURRING_REMINDER
                        else SnackBarType.SOLD_OUT_ONE_TIME_REMINDER
                    )
                }
            }
        }
        .onFailure { error ->
            emit(ItemError(error))
        }
}
