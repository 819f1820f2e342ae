package com.app.tgtg.model.remote.invitation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An invitation to collect an order for its buyer.
 */
@Parcelize
@Serializable
data class Invitation(
    @SerialName("id") val id: String,
    @SerialName("external_id") val externalId: String,
    @SerialName("state") val state: InvitationState,
    @SerialName("order_id") val orderId: String? = null,
) : Parcelable
