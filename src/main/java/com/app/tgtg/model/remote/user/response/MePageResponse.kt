/*
 * Wraps one user impact object, readable from JSON and passable between Android components as a
 * Parcelable.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MePageResponse (
    @SerialName("mobile_user_impact_response")
    var userImpactResponse: UserImpactResponse

):Parcelable
