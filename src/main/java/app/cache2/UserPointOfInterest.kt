/*
 * Serializable pair of a point-of-interest type string and its address.
 */
package app.cache2

import com.app.tgtg.model.remote.user.response.Address
import kotlinx.serialization.Serializable

@Serializable
data class UserPointOfInterest(
    val type: String,
    val address: Address
)
