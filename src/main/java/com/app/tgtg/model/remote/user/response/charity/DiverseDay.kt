/*
 * Serializable availability entry for one day, keeping the date as raw text.
 */
package com.app.tgtg.model.remote.user.response.charity

import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiverseDay(
    val date: String,
    @SerialName("is_available")
    val isAvailable: Boolean
){
    /**
     * LocalDate.parse reads ISO text such as 2024-03-05 and throws DateTimeParseException
     * otherwise.
     */
    fun toLocalDivergenceDay() = LocalDivergenceDay(
        date = LocalDate.parse(date),
        isAvailable = isAvailable
    )
}
