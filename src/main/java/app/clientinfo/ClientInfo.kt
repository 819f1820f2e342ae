package app.clientinfo

/**
 * Abstract, so these values come from a concrete subclass.
 */
abstract class ClientInfo(
    val sdkVersion: String,
    val clientUserAgent: String,
    val requestPlatform: String,
    val clientId: String,
    // Required by the constructor but not kept as a property.
    environment: String
)
