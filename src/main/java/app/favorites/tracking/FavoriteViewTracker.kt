package app.favorites.tracking

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import tracking.EventTrackingManager
import tracking.TrackingEvent

/** Reports what the user does on the favourites tab: the screen shown, what it loaded, and favourite and reminder changes. */
class FavoriteViewTracker(val eventTrackingManager: EventTrackingManager) {

    /** The tab shown; opened from the home-screen widget when [fromWidget]. */
    fun trackScreenView(fromWidget: Boolean) {
        eventTrackingManager.track(
            TrackingEvent.SCREEN_MENU_FAVORITES_SAVED,
            mapOf(TrackingKey.OPENED_FROM to AnalyticsValue(if (fromWidget) "Widget" else TrackingScreen.SCREEN_FAVORITES.value)),
        )
    }

    /** A favourite set or removed from [source]; [isScheduled] when it keeps a recurring reminder. */
    fun trackToggle(itemId: String, isFavorite: Boolean, isScheduled: Boolean, source: TrackingScreen) {
        eventTrackingManager.track(
            TrackingEvent.ACTION_ADD_TO_FAVORITES,
            mapOf(
                TrackingKey.ITEM_ID to AnalyticsValue(itemId),
                TrackingKey.STATE to AnalyticsValue(isFavorite),
                TrackingKey.DAILY_REMINDER to AnalyticsValue(isScheduled),
                TrackingKey.SOURCE to AnalyticsValue(source.value),
            ),
        )
    }

    /** A favourite's reminder changed from [source]: recurring when [isScheduled], else one-time. */
    fun trackScheduleChange(itemId: String, isScheduled: Boolean, source: TrackingScreen) {
        eventTrackingManager.track(
            TrackingEvent.ACTION_CLICK_REMINDER,
            mapOf(
                TrackingKey.ITEM_ID to AnalyticsValue(itemId),
                TrackingKey.TYPE to AnalyticsValue(
                    (if (isScheduled) TrackingScreen.RECURRING_REMINDER else TrackingScreen.ONE_TIME_REMINDER).value
                ),
                TrackingKey.SOURCE to AnalyticsValue(source.value),
            ),
        )
    }

    /** The first page of favourites loaded: how many, how many sold out, how many with a reminder. */
    fun onLoaded(isEmpty: Boolean, hasSoldOutItem: Boolean, itemsCount: Int?, itemsCountWithReminderSet: Int?) {
        eventTrackingManager.track(
            TrackingEvent.SCREEN_MENU_FAVORITES_SAVED,
            mapOf(
                TrackingKey.IS_EMPTY to AnalyticsValue(isEmpty),
                TrackingKey.HAS_STOCK to AnalyticsValue(!hasSoldOutItem),
                TrackingKey.ITEMS to AnalyticsValue(itemsCount ?: 0),
                TrackingKey.NOTIFICATION_ENABLED to AnalyticsValue(itemsCountWithReminderSet ?: 0),
            ),
        )
    }
}
