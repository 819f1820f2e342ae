package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

/** One of a store's milestones: its [type] (MEALS_SAVED, MONTHS_ON_PLATFORM) and its count, as text. */
@Serializable
data class StoreMilestone(val type: String? = null, val value: String? = null)
