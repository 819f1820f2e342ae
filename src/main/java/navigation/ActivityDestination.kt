package navigation

import android.app.Activity

/** A screen to open: [activityClass] with [extras]; [flags] holds the compiled call's default-argument bits. */
class ActivityDestination(
    val activityClass: Class<out Activity>,
    val extras: android.os.Bundle?,
    val flags: Int,
)
