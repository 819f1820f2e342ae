package analytics.screens

/** The properties of one tracked event, filled in place (EventTrackingManager.track takes it as its map). */
class ActionData : HashMap<TrackingKey, AnalyticsValue>()
