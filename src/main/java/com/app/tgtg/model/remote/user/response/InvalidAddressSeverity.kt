/*
 * Address-check severity levels, read and written by name through
 * InvalidAddressSeveritySerializer.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable(with = InvalidAddressSeveritySerializer::class)
enum class InvalidAddressSeverity {
    DOUBTFUL,
    INVALID,
    UNKNOWN,
}
