/*
 * Snackbar event; its creation timestamp makes repeated events of one type unequal.
 */
package app.events

import com.app.tgtg.model.local.SnackBarType
import events.Event

data class ShowSnackBar(
    val snackBarType: SnackBarType,
    val timestamp: Long = System.currentTimeMillis()
) : Event
