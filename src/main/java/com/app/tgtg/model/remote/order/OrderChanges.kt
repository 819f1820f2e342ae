package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** A charity order as the charity API gives it, with its changes (pickup window, inventory, cancellation). */
@Serializable
class OrderChanges(val order: Order, val changes: List<Changes> = emptyList())
