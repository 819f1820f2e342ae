package analytics2

/**
 * All four maps are untyped and may be null or empty, so readers must handle both.
 */
data class Event(
    /**
     * type of the event
     */
    val eventType: String,
    /**
     * extra event properties, can be an empty map or null
     */
    val eventProperties: Map<*, *>?,
    /**
     * user properties, can be an empty map or null
     */
    val userProperties: Map<*, *>?,
    /**
     * groups of the event, can be an empty map or null
     */
    val groups: Map<*, *>?,
    /**
     * properties to be set on the group, can be an empty map or null
     */
    val groupProperties: Map<*, *>?)
