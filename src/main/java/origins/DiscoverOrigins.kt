package origins

import events.DiscoverOrigin

/** Whether the app was opened from a link or from the home-screen widget. */
fun DiscoverOrigin.isDeepLinkOrWidget(): Boolean = this == DiscoverOrigin.DEEP_LINK || this == DiscoverOrigin.WIDGET
