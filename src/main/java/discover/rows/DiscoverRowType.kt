package discover.rows

import com.app.tgtg.model.remote.discover.request.SupportedBucket

/**
 * The bucket types of the discover feed, each with the display types that the app draws for it.
 */
enum class DiscoverRowType(private vararg val displayTypes: BucketType) {
    ITEM(
        BucketType.FLASH_SALES, BucketType.CATEGORY, BucketType.CLASSIC, BucketType.RECOMMENDATIONS,
        BucketType.MANUFACTURER, BucketType.DELIVERY_TAB,
    ),
    ACTION(
        BucketType.RATE_ORDER, BucketType.RECIPE_GENERATOR, BucketType.DELIVERY_TAB, BucketType.STORE_REFERRAL,
        BucketType.LOYALTY_CARD_BANNER,
    ),
    HEADER(
        BucketType.SOLD_OUT, BucketType.ALMOST_SOLD_OUT, BucketType.NOTHING_NEARBY, BucketType.NOT_LIVE_HERE,
        BucketType.FILTERS_NO_RESULT,
    ),
    FILTER(BucketType.QUICK_FILTERS);

    fun supportedBucket(): SupportedBucket = SupportedBucket(name, ArrayList(displayTypes.asList()))
}
