package app.tracking

import tracking.EventTrackingManager

/** The notification settings screen's tracking: what it reports goes to the app's event tracking. */
class NotificationTracker(@JvmField val analytics: EventTrackingManager)
