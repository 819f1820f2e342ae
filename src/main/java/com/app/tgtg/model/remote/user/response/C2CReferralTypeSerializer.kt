/*
 * Turns C2CReferralType to and from a plain JSON string that holds the constant's exact name.
 */
package com.app.tgtg.model.remote.user.response

import app.ui3.UiHelpers
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object C2CReferralTypeSerializer : KSerializer<C2CReferralType> {
    override val descriptor: SerialDescriptor = UiHelpers.newPrimitiveDescriptor("C2CReferralType")

    /**
     * valueOf throws IllegalArgumentException for any string that is not exactly a constant's
     * name, such as "reward" in lowercase.
     */
    override fun deserialize(decoder: Decoder): C2CReferralType = C2CReferralType.valueOf(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: C2CReferralType) {
        encoder.encodeString(value.name)
    }
}
