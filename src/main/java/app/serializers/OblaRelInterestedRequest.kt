/*
 * Serializable request body that carries one email address, sent under the field name user_email.
 */
package app.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.feature.oblarel.network.model.OblaRelInterestedRequest")
data class OblaRelInterestedRequest(
    @SerialName("user_email") val userEmail: String
)
