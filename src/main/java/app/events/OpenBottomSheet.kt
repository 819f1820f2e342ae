/*
 * Bottom sheet event; its creation timestamp makes repeated events of one type unequal.
 */
package app.events

import app.coroutine2.ConstraintsParcel
import events.Event

data class OpenBottomSheet(
    val type: ConstraintsParcel,
    val timestamp: Long = System.currentTimeMillis()
) : Event
