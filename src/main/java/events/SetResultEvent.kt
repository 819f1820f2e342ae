package events

import android.os.Bundle

/** Asks the screen to hand [result] back to the one that started it. */
class SetResultEvent(val result: Bundle) : Event
