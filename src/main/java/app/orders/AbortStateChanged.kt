package app.orders

import com.app.tgtg.model.remote.order.AbortState

/** An order given up at the backend: its abort's [state]. */
data class AbortStateChanged(val state: AbortState)
