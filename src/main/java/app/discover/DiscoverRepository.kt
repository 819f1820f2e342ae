/*
 * Builds and caches the discover screen's rows from the backend's all-buckets response, and passes
 * the other discover, item, recommendation and manufacturer calls through to ApiService.
 * loadDiscoverBuckets uses isCacheStale, forceRefresh and the analytics session to decide whether
 * cachedBuckets can be reused. Otherwise fetchBucketsFromApi sends location, bandwidth and
 * quick-filter ids on the IO dispatcher, and each returned bucket is mapped by its bucket type and
 * display type to a row or dropped. A successful favorite change sets forceRefresh so the next
 * load fetches again, and replaceItemInBuckets patches the cached rows in place. Manufacturer
 * items have their own three-minute cache keyed on the last request.
 */
package app.discover

import android.content.Context
import android.text.format.DateFormat

import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.UserType
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.HeroComponentResponse
import com.app.tgtg.model.remote.manufacturer.request.BasketRequest
import com.app.tgtg.model.remote.manufacturer.request.GetBasketRecommendedItemRequest
import com.app.tgtg.model.remote.manufacturer.request.GetRecommendedManufacturerItemRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request

import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

import app.connectivity.NetworkUtils
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.FiltersRepository
import app.coroutine.lambda.LocationManager
import app.coroutine.lambda.PreferenceStore
import app.discover2.DiscoverBucketItem
import app.experiment.ConnectivityUtils
import app.favorites2.FavoritesRepository
import app.item.ui.getOrCreateStoreInformation
import app.listener.FavoritesBucketListener
import app.logging.ErrorLogger
import tracking.EventTrackingManager
import tracking.TrackingEvent
import app.network.ApiService
import app.coroutines.DispatcherProvider
import discover.rows.BannerBucketRow
import discover.rows.BucketCarouselRow
import discover.rows.BucketRow
import discover.rows.BucketType
import discover.rows.DiscoverBucketRow
import discover.rows.DiscoverRow
import discover.rows.DiscoverRowType
import discover.rows.DiscoverSection
import discover.rows.FlaggedBucketRow
import discover.rows.GridBucketRow
import discover.rows.LoyaltyPromoRow
import discover.rows.PlainBucketRow
import discover.rows.TitledBucketRow
import discover.rows.WebBucketRow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoverRepository(
    private val appContext: Context,
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val locationManager: LocationManager,
    private val favoritesRepository: FavoritesRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val filtersRepository: FiltersRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * The last successfully built section; written only at the end of loadDiscoverBuckets and read
     * by isCacheStale and replaceItemInBuckets.
     */
    private var cachedBuckets: DiscoverSection? = null
    /**
     * Taken from the latest successful all-buckets response, so a failed load leaves the previous
     * value in place.
     */
    var heroComponent: HeroComponentResponse? = null
        private set
    var hasPendingSearch = false
    /**
     * Set by a successful setFavorite or toggleFavorite and cleared by the next
     * loadDiscoverBuckets, which then fetches even when called non-interactively with a fresh
     * cache.
     */
    var forceRefresh = false
    var lastLocationKey: String? = null
    private var lastBucket: DiscoverBucket? = null
    /**
     * Milliseconds of the last successful bucket load; 0 means none yet, which isCacheStale treats
     * as stale.
     */
    var lastFetchedAt = 0L
    /**
     * ZoneOffset's text form, for example "+02:00", or "Z" when the offset is zero; sent with most
     * backend calls.
     */
    fun getUtcOffset(): String = ZonedDateTime.now().offset.toString()
    /**
     * The device's 24-hour clock setting as the string "true" or "false".
     */
    fun getIs24HourFormat(): String = DateFormat.is24HourFormat(appContext).toString()
    /** The backend's service, for the item fetches that build their own request (seltaria.item.FetchItemCoroutine). */
    val api get() = apiService
    /**
     * Holds whatever Result the last manufacturer request returned, success or failure, together
     * with the request it answered.
     */
    private var cachedManufacturerResult: Result<*>? = null
    private var cachedManufacturerRequest: ManufacturerItemsV2Request? = null
    /**
     * Millisecond timestamp that starts the manufacturer cache window; a non-empty search query
     * also resets it.
     */
    var lastUpdatedAt = 0L
    private var lastSearchQuery: String? = null

    fun hasAvailableItems(bucket: DiscoverBucket): Boolean {
        // A bucket with null items, or with no item above zero available, gives false.
        return bucket.items?.any { item -> item.itemsAvailable > 0 } == true
    }

    suspend fun loadDiscoverBuckets(
        interactive: Boolean,
        bucketFilterTypes: List<String?>
    ): Pair<DiscoverSection?, Throwable?> {
        // The flag is consumed here, before the request, whether or not the request then succeeds.
        val needsRefresh = isCacheStale() || forceRefresh
        forceRefresh = false
        // The cache is returned only for a non-interactive call with a valid session, and only
        // when not stale, which means it is non-null, has at least one row and is at most ten
        // minutes old.
        if (!interactive && !needsRefresh && Analytics.session().isValid) {
            return Pair(cachedBuckets, null)
        }

        val userType = userRepository.user().userType
        val supportedBuckets = buildList {
            // One SupportedBucket is sent per DiscoverRowType, in the order of values().
            for (rowType in DiscoverRowType.values()) {
                // Charity users get a fixed set of item display types.
                if (rowType == DiscoverRowType.ITEM && userType === UserType.CHARITY_USER) {
                    add(
                        SupportedBucket(
                            DiscoverRowType.ITEM.name,
                            ArrayList(
                                listOf(
                                    BucketType.FLASH_SALES,
                                    BucketType.CATEGORY,
                                    BucketType.CLASSIC,
                                    BucketType.RECOMMENDATIONS,
                                    BucketType.MANUFACTURER,
                                    BucketType.DELIVERY_TAB
                                )
                            )
                        )
                    )
                } else {
                    add(rowType.supportedBucket())
                }
            }
        }

        // The request runs on the IO dispatcher; on failure the cause is returned and
        // cachedBuckets, heroComponent and lastFetchedAt keep their old values.
        val bucketFetchResult = fetchBucketsFromApi(ArrayList(supportedBuckets), bucketFilterTypes)
        val cause = bucketFetchResult.exceptionOrNull()
        if (cause != null) {
            return Pair(null, cause)
        }

        val resp = bucketFetchResult.getOrNull() as DiscoverAllBucketsResponse

        // Only the ITEM buckets are collected, so the sign-up tracking check below sees item
        // buckets alone.
        val itemBuckets = ArrayList<DiscoverBucket>()
        for (bucket in resp.discoverBuckets) {
            if (bucket.bucketType == DiscoverRowType.ITEM.name) {
                itemBuckets.add(bucket)
            }
        }
        if (ConnectivityUtils.hasItemBuckets(itemBuckets)) {
            eventTrackingManager.track(TrackingEvent.APP_POTENTIALLY_GOOD_USER_SIGNED_UP)
        }

        val rows = ArrayList<DiscoverRow>()
        val discoverSection = DiscoverSection(resp.itemAvailabilityStatus, rows)
        heroComponent = resp.heroComponent
        // Rows keep the response's bucket order. A bucket is dropped when its bucket type is not
        // ITEM, ACTION, HEADER or FILTER, or when its display type matches no branch below, except
        // under ITEM, where the else branch adds it as it is.
        for (discoverBucket in resp.discoverBuckets) {
            when (discoverBucket.bucketType) {
                DiscoverRowType.ITEM.name -> {
                    when (discoverBucket.displayType) {
                        BucketType.FLASH_SALES.name -> {
                            discoverSection.addRow(TitledBucketRow(discoverBucket))
                        }

                        BucketType.MANUFACTURER.name -> {
                            // Manufacturer buckets appear only for users with
                            // showManufacturerItems, and are flagged as manufacturer before being
                            // added.
                            if (userRepository.user().showManufacturerItems) {
                                discoverBucket.manufacturer = true
                                discoverSection.addRow(discoverBucket)
                            }
                        }

                        else -> {
                            discoverSection.addRow(discoverBucket)
                        }
                    }
                }

                "ACTION" -> {
                    when (discoverBucket.displayType) {
                        "RATE_ORDER" -> {
                            // A stored dismissed order id hides the rating banner only for that
                            // same order; a banner for any other order is still shown.
                            val dismissedOrderId = PreferenceStore.appDataStorage.getString(
                                "_orderratingdismissed",
                                null
                            )?.let { OrderId(it) }
                            if (dismissedOrderId != null) {
                                // The stored dismissed id is compared by equality. ratingOrder is
                                // dereferenced only when a dismissed id has been stored.
                                if (dismissedOrderId.value != discoverBucket.ratingOrder!!.orderId.value) {
                                    discoverSection.addRow(BannerBucketRow(discoverBucket))
                                }
                            } else {
                                discoverSection.addRow(BannerBucketRow(discoverBucket))
                            }
                        }

                        "RECIPE_GENERATOR" -> {
                            // Example: with shownCount 2 and a dismissal three days ago, 3 days is
                            // under the 7-day cooldown, so no row is added. With shownCount 0 the
                            // row is added whatever the stored time, and at 3 or more it never is.
                            // The dismissal time defaults to 0, which is always past the cooldown.
                            val nowMillis = System.currentTimeMillis()
                            val cooldownMillis = TimeUnit.DAYS.toMillis(7)
                            val shownCount =
                                Analytics.recipeGeneratorPromoShownCount().coerceAtLeast(0)
                            val dismissedAtMillis = Analytics.sharedPreferences().getLong(
                                Analytics.currentUserId() + "_recipeGeneratorPromoCardLastDismissedAtMillis",
                                0L
                            )
                            // Shown at most three times, and not again within a week of being dismissed.
                            val isDismissAllowed = shownCount == 0 || (nowMillis - dismissedAtMillis) >= cooldownMillis
                            if (shownCount < 3 && isDismissAllowed) {
                                discoverSection.addRow(DiscoverBucketItem(discoverBucket))
                            }
                        }

                        BucketType.DELIVERY_TAB.name -> {
                            // The delivery row is gated by the same showManufacturerItems flag as
                            // manufacturer item buckets.
                            if (userRepository.user().showManufacturerItems) {
                                val deliveryRow = DiscoverBucketRow()
                                deliveryRow.bucket = discoverBucket
                                discoverSection.addRow(deliveryRow)
                            }
                        }
                        "STORE_REFERRAL" -> {
                            val storeReferralUrl = userRepository.user().storeReferralUrl
                            // A missing URL is logged and the row is skipped. A profile with a
                            // null or empty email also skips the row, without logging.
                            if (storeReferralUrl == null) {
                                ErrorLogger.log("Store referral url is null")
                            } else if (!userRepository.userProfile().email.isNullOrEmpty()) {
                                discoverSection.addRow(
                                    WebBucketRow(
                                        discoverBucket,
                                        storeReferralUrl
                                    )
                                )
                            }
                        }
                        "LOYALTY_CARD_BANNER" -> {
                            // The bucket is flagged as a loyalty promo before it is wrapped, so
                            // code that reads the flag sees it.
                            discoverBucket.loyaltyCardPromo = true
                            discoverSection.addRow(LoyaltyPromoRow(discoverBucket))
                        }
                    }
                }

                "HEADER" -> {
                    when (discoverBucket.displayType) {
                        "SOLD_OUT" -> {
                            // The boolean separates sold out (true) from almost sold out (false);
                            // both use the same row type.
                            discoverSection.addRow(FlaggedBucketRow(discoverBucket, true))
                        }

                        "ALMOST_SOLD_OUT" -> {
                            discoverSection.addRow(FlaggedBucketRow(discoverBucket, false))
                        }

                        "NOTHING_NEARBY" -> {
                            discoverSection.addRow(BucketCarouselRow(discoverBucket))
                        }
                        "NOT_LIVE_HERE" -> {
                            discoverSection.addRow(PlainBucketRow(discoverBucket))
                        }
                        "FILTERS_NO_RESULT" -> {
                            discoverSection.addRow(BucketRow(discoverBucket))
                        }
                    }
                }

                "FILTER" -> {
                    // Other FILTER display types add no row.
                    if (discoverBucket.displayType == "QUICK_FILTERS") {
                        discoverSection.addRow(GridBucketRow(discoverBucket))
                    }
                }
            }
        }
        // Timestamp and cache are written together, only after the whole section is built, so
        // isCacheStale measures from the last complete load.
        lastFetchedAt = System.currentTimeMillis()
        cachedBuckets = discoverSection
        return Pair(discoverSection, null)
    }

    suspend fun fetchBucketsFromApi(
        supportedBuckets: ArrayList<SupportedBucket>,
        bucketFilterTypes: List<String?>
    ): Result<*> = withContext(Dispatchers.IO) {
        // Location, bandwidth and the current quick-filter ids are read at call time, inside the
        // IO context.
        val locationInfo = locationManager.getLocation()
        val networkBandwidth = NetworkUtils.signalStrength()
        val filterIds = ArrayList<String>()
        for (filter in filtersRepository.quickFilters) {
            filterIds.add(filter.id)
        }
        apiService.discoverAllBuckets(
            DiscoverAllBucketsRequest(
                locationInfo,
                networkBandwidth,
                supportedBuckets,
                filterIds,
                bucketFilterTypes,
                null,
                1
            ),
            getUtcOffset(),
            getIs24HourFormat()
        )
    }

    suspend fun getRecommendations(request: RecommendationsListRequest): Result<*> =
        apiService.listRecommendations(request, getUtcOffset(), getIs24HourFormat())

    suspend fun fetchSingleBucket(request: DiscoverSingleBucketRequest): Result<*> =
        apiService.discoverSingleBucket(request, getUtcOffset(), getIs24HourFormat())

    suspend fun getBasketRecommendedItems(request: GetBasketRecommendedItemRequest) =
        apiService.getBasketRecommendedItems(request)

    suspend fun getRecommendedManufacturerItems(request: GetRecommendedManufacturerItemRequest) =
        apiService.getRecommendedManufacturerItems(request)

    suspend fun getBasket(request: BasketRequest) =
        apiService.createBasket(request)

    // Results are reused for three minutes; a search query always forces a new request.
    suspend fun fetchManufacturerItems(request: ManufacturerItemsV2Request): Result<*> {
        // A non-empty query clears the cached result, so the check below always falls through to a
        // new request.
        if (request.searchQuery.isNotEmpty()) {
            lastUpdatedAt = System.currentTimeMillis()
            cachedManufacturerResult = null
        }

        val cached = cachedManufacturerResult
        // The window is 180,000 ms and includes its end. Within it, the cached result is returned
        // only for a request equal to the one it was fetched for (a failure clears the window:
        // ManufacturerItemsViewModel.search sets lastUpdatedAt to 0).
        if (cached != null && request == cachedManufacturerRequest &&
            System.currentTimeMillis() - lastUpdatedAt <= 180_000
        ) {
            return cached
        }
        // The result is stored even when it failed, so an equal request inside the window gets the
        // same failure back.
        cachedManufacturerResult = apiService.listManufacturerItems(request)
        cachedManufacturerRequest = request
        lastUpdatedAt = System.currentTimeMillis()
        // The non-null assertion holds because the field was assigned two lines above in this same
        // call.
        return cachedManufacturerResult!!
    }

    suspend fun listItems(request: ListItemRequest) =
        apiService.listItems(request, getUtcOffset(), getIs24HourFormat())

    suspend fun fetchSingleBucketWithLocation(
        bucketType: BucketFillerType,
        paging: SingleBucketPaging?,
        includeQuickFilters: Boolean
    ): Result<*> {
        val locationInfo = locationManager.getLocation()
        val networkBandwidth = NetworkUtils.signalStrength()
        // The favorites load passes false, so its request carries no quick-filter ids.
        val filterIds = if (includeQuickFilters) filtersRepository.quickFilters.map { it.id } else emptyList()
        return fetchSingleBucket(
            DiscoverSingleBucketRequest(
                locationInfo,
                networkBandwidth,
                paging,
                bucketType,
                filterIds = filterIds
            )
        )
    }

    suspend fun loadFavoritesBucket(currentContext: FavoritesBucketListener): DiscoverBucket? {
        // Asks for the favorites filler with paging (0, 100), without quick filters.
        val result = fetchSingleBucketWithLocation(
            BucketFillerType("Favorites"),
            SingleBucketPaging(0, 100),
            false
        )
        // On failure the listener is not called and null is returned.
        if (result.exceptionOrNull() != null) {
            return null
        }
        val response = result.getOrNull() as DiscoverSingleBucketResponse
        // The listener is called on the Main dispatcher before the bucket is returned to the
        // caller.
        withContext(Dispatchers.Main) {
            currentContext.onFavoritesBucketLoaded(response.bucket)
        }
        return response.bucket
    }

    suspend fun fetchItem(itemId: String, origin: LatLngInfo? = null) =
        apiService.getItem(itemId, ItemRequest().setOrigin(origin), getUtcOffset(), getIs24HourFormat())

    /** The items that the item pages loaded last, by id (saveItem; the catering page's updateCateringItem). */
    private val loadedItems = HashMap<ItemId, BasicItem>()

    fun saveItem(item: BasicItem) {
        // Keyed by item id, so saving an item again replaces the earlier copy.
        loadedItems[item.information.itemId] = item
    }

    /**
     * Identical to saveItem; catering items share the same map.
     */
    fun updateCateringItem(item: BasicItem) = saveItem(item)

    fun loadedItem(itemId: ItemId): BasicItem? = loadedItems[itemId]

    suspend fun fetchByToken(token: String) = apiService.getAlternateRecommendations(token)

    suspend fun setFavorite(itemId: ItemId, favorite: Boolean, storeId: StoreId?): Result<*> {
        // Local favorites and forceRefresh change only after the backend reports success; a failed
        // call is returned unchanged.
        val result = apiService.updateFavorite(
            itemId.value,
            SetFavoriteRequest(favorite, storeId)
        )
        if (result.isSuccess) {
            favoritesRepository.setFavorite(itemId, favorite)
            forceRefresh = true
        }
        return result
    }

    suspend fun toggleFavorite(item: BasicItem): Result<*> {
        // The new state is the negation of the item's current favorite flag, and the store id
        // comes from getOrCreateStoreInformation.
        val result = apiService.updateFavorite(
            item.information.itemId.value,
            SetFavoriteRequest(
                !item.favorite,
                item.getOrCreateStoreInformation().storeId
            )
        )
        if (result.isSuccess) {
            favoritesRepository.setFavorite(item.information.itemId, !item.favorite)
            forceRefresh = true
        }
        return result
    }

    fun isCacheStale(): Boolean {
        // Example: with lastFetchedAt at 1,000,000, the cache is still fresh at 1,600,000 (exactly
        // 600,000 ms later, not greater) and stale at 1,600,001.
        val cacheDuration = TimeUnit.MINUTES.toMillis(10)
        // A null section and a section with zero rows both count as stale, so an empty result is
        // fetched again on the next load.
        val hasEmptyBuckets = cachedBuckets == null || (cachedBuckets?.rows?.size ?: 0) == 0
        val hasNeverFetched = lastFetchedAt == 0L
        val isExpired = System.currentTimeMillis() - lastFetchedAt > cacheDuration
        return hasEmptyBuckets || hasNeverFetched || isExpired
    }

    fun replaceItemInBuckets(updatedItem: BasicItem) {
        // Only rows that are DiscoverBucket instances are searched; rows of any other type are
        // left alone.
        val buckets = cachedBuckets?.rows?.let { rows ->
            rows.filterIsInstance<DiscoverBucket>()
        }
        for (bucket in buckets ?: emptyList<DiscoverBucket>()) {
            // indexOfLast means that when an id appears more than once in a bucket, only its last
            // occurrence is replaced. A bucket with null items gives -1 and is skipped.
            val existingIndex =
                bucket.items?.indexOfLast { it.information.itemId == updatedItem.information.itemId }
                    ?: -1
            if (existingIndex != -1) {
                // Removing and then inserting at the same index keeps the item's position in the
                // bucket.
                bucket.items?.removeAt(existingIndex)
                bucket.items?.add(existingIndex, updatedItem)
            }
        }
    }
}
