/*
 * Share event carrying a URL, with a creation-time timestamp by default.
 */
package app.events

import events.Event

data class OpenShareIntent(
    val url: String,
    val timestamp: Long = System.currentTimeMillis()
) : Event
