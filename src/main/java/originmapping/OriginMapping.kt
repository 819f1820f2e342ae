package originmapping

import analytics.screens.TrackingScreen
import events.DiscoverOrigin

/** The screen that [this] origin names, as the tracking reports where a screen was opened from. */
fun DiscoverOrigin.fromOrigin(): TrackingScreen = TrackingScreen.valueOf(name)
