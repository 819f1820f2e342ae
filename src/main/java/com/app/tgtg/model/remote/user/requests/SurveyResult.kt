/*
 * Describes one survey question and its answers, serialized by kotlinx as part of a user request.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two ID fields get snake_case keys; answers keeps its property name.
 */
@Serializable
data class SurveyResult(
    @SerialName("question_type")
    val questionType: String,
    @SerialName("question_id")
    val questionId: String,
    val answers: List<String>
)
