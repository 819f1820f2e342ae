/*
 * Wraps a list of Server entries decoded with kotlinx.serialization.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * By default the serialized key must be named entries.
 */
@Serializable
data class EnvironmentListResult(
    val entries: List<Server>
)
