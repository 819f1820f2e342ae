/*
 * Serializable wrapper holding a list of UserPointOfInterest entries in one field.
 */
package app.cache2

import kotlinx.serialization.Serializable

@Serializable
data class UserPointOfInterestRequest(
    val userPointsOfInterest: List<UserPointOfInterest>
)
