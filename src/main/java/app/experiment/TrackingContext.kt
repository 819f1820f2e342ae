package app.experiment

import discover.rows.BucketType

/** Where an item was seen: its list's type and screen, and its place in that list. */
data class TrackingContext(
    val contextType: BucketType,
    val screenName: String?,
    val position: Int,
    val index: Int,
)
