/*
 * Keyboard input kinds a server can ask for, read by a custom serializer.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable(with = ServerKeyboardTypesSerializer::class)
enum class ServerKeyboardTypes {
    NORMAL,
    ONLY_DIGITS,
    EMAIL_ADDRESS,
    ALL_CAPS,
    UNKNOWN
}
