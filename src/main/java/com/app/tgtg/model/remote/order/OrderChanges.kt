package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** The changes to a charity order (pickup window, inventory, cancellation) as the charity API gives them; its fields join with the code that reads them. */
@Serializable
class OrderChanges(val order: Order)
