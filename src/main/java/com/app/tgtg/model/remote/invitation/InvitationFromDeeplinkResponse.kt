/*
 * Pairs an invitation opened from a link with the order it covers; each is null when the reply
 * omits it.
 */
package com.app.tgtg.model.remote.invitation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class InvitationFromDeeplinkResponse(
    @SerialName("invitation") val invitation: Invitation? = null,
    @SerialName("order") val orderDataForInvitation: OrderDataForInvitation? = null,
) : Parcelable
