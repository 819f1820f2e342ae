/*
 * Pairs a gate's name with its Boolean value.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
