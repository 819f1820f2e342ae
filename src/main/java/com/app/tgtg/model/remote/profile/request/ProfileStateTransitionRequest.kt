package com.app.tgtg.model.remote.profile.request

import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.profile.response.ProfileFeatureStateSerializer
import com.app.tgtg.model.remote.profile.response.ProfileFeatureType
import com.app.tgtg.model.remote.profile.response.ProfileFeatureTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property featureType [ProfileFeatureType].
 * @property featureState [ProfileFeatureState].
 * */
@Serializable
class ProfileStateTransitionRequest(
    @SerialName("type")
    @Serializable(with = ProfileFeatureTypeSerializer::class)
    var featureType: ProfileFeatureType? = null,
    @SerialName("state")
    @Serializable(with = ProfileFeatureStateSerializer::class)
    var featureState: ProfileFeatureState? = null
)
