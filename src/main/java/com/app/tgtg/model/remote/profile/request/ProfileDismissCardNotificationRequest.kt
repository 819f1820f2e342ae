package com.app.tgtg.model.remote.profile.request

import com.app.tgtg.model.remote.profile.response.ProfileFeatureType
import com.app.tgtg.model.remote.profile.response.ProfileFeatureTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property featureType [ProfileFeatureType].
 * */
@Serializable
class ProfileDismissCardNotificationRequest(
    @SerialName("type")
    @Serializable(with = ProfileFeatureTypeSerializer::class)
    var featureType: ProfileFeatureType? = null
)
