package discover.rows

import kotlinx.serialization.Serializable

/**
 * The display types of discover buckets that the app can draw, sent to the server as supported, and the places where
 * an item is seen that an impression names (the last four: a bucket's own list, an item's details, the discover
 * feed, the parcel feed's list).
 */
@Serializable
enum class BucketType {
    FLASH_SALES,
    CATEGORY,
    CLASSIC,
    RECOMMENDATIONS,
    MANUFACTURER,
    DELIVERY_TAB,
    RATE_ORDER,
    RECIPE_GENERATOR,
    STORE_REFERRAL,
    LOYALTY_CARD_BANNER,
    SOLD_OUT,
    ALMOST_SOLD_OUT,
    NOTHING_NEARBY,
    NOT_LIVE_HERE,
    FILTERS_NO_RESULT,
    QUICK_FILTERS,
    BUCKET,
    DETAIL,
    DISCOVER,
    DELIVERY_LIST,
}
