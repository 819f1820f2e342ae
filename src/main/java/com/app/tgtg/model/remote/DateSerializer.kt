/*
 * Converts between Date and ISO 8601 text through Instant, in both directions.
 */
package com.app.tgtg.model.remote

import app.ui3.UiHelpers
import java.time.Instant
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes a date as ISO 8601 text in UTC, such as 2024-05-01T18:30:00Z.
 */
object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("Date")

    /**
     * A string that Instant.parse can't read throws DateTimeParseException, which fails the whole
     * decode.
     */
    override fun deserialize(decoder: Decoder): Date = Date.from(Instant.parse(decoder.decodeString()))

    override fun serialize(encoder: Encoder, value: Date) {
        // Instant.toString shows fractions only when present, for example
        // 2024-05-01T18:30:00.500Z.
        encoder.encodeString(value.toInstant().toString())
    }
}
