package events

import android.app.Activity
import android.os.Bundle

/** Asks the screen to open [activityClass] with [extras]. */
class GoToActivityEvent(val extras: Bundle, val activityClass: Class<out Activity>) : Event
