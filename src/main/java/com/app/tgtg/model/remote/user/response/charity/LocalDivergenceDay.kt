/*
 * Parsed counterpart of DiverseDay, holding the date as a LocalDate.
 */
package com.app.tgtg.model.remote.user.response.charity

import java.time.LocalDate

data class LocalDivergenceDay(
    val date: LocalDate,
    val isAvailable: Boolean
){
    /**
     * LocalDate.toString emits ISO text, so parsing it back restores the same date.
     */
    fun toDiverseDay() = DiverseDay(
        date = this.date.toString(),
        isAvailable = this.isAvailable
    )
}
