/*
 * Holds optional user and device identifiers, plus string user properties that default to empty.
 */
package app.identity

data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, String> = emptyMap()
)
