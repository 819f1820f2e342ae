/*
 * The answers chosen in the onboarding survey; an empty list when none.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingSurveyRequest(
    @SerialName("answers") val answers: List<String> = emptyList(),
)
