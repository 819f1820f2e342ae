package events

/** Where the user came from when a screen was opened: a tab, a list, a deep link, the widget, ... */
enum class DiscoverOrigin {
    BASKET_RECOMMENDATION,
    BROWSE,
    CELEBRATION_SCREEN,
    DEEP_LINK,
    DISCOVER,
    FAVORITE_BUCKET,
    INVITATION_ACCEPTED,
    MANAGE_ACCOUNT,
    MANUFACTURER_BUCKET,
    NAVIGATION,
    ONBOARDING,
    ORDER_BLOB,
    ORDER_LIST,
    POST_PURCHASE,
    PROFILE,
    SCREEN_BASKET,
    SCREEN_BROWSE_LIST,
    SCREEN_BROWSE_MAP,
    SCREEN_DISCOVER_BUCKET,
    SCREEN_FAVORITES,
    SPLASH,
    STORE_CANCELLED_POPUP,
    UNKNOWN,
    WIDGET;
}
