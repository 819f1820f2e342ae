/*
 * Holds the user's e-mail and whether it is verified; it is read from JSON and passed as a
 * Parcelable, and a missing flag means false.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class EmailStatusResponse(
    @SerialName("email") val email: String? = null,
    @SerialName("verified") val verified: Boolean = false,
) : Parcelable
