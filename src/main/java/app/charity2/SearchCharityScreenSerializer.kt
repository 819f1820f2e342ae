/*
 * Encodes and decodes SearchCharityScreen as a structure with one required string element,
 * charityId at index 0. deserialize reads elements until the decoder reports the end and records
 * in a bit mask which ones arrived. It fails if index 0 never did. serialize writes that one
 * element. The encoded name is the fixed string in the descriptor, so moving or renaming the
 * Kotlin class does not change it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.charity2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SearchCharityScreenSerializer : GeneratedSerializer<SearchCharityScreen> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.app.tgtg.feature.charity.domain.NavigationCharityConnect.SearchCharityScreen",
        SearchCharityScreenSerializer,
        1,
    )
        .apply {
            // false marks charityId as not optional in the descriptor.
            addElement("charityId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): SearchCharityScreen {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var charityId: String? = null
        var decodeSequentially = true
        // Bit 0 is set once charityId is read; if it arrives more than once, the last value wins.
        var seen = 0

        while (decodeSequentially) {
            // -1 is the decoder's end-of-structure signal, and any index other than 0 throws
            // UnknownFieldException.
            when (val elementIndex = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> decodeSequentially = false

                0 -> {
                    charityId = beginStructure.decodeStringElement(descriptor, 0)
                    seen = 1
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }

        beginStructure.endStructure(descriptor)
        // Reports the missing required field.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // This line is reached only when bit 0 is set, and decodeStringElement returns a non-null
        // String, so the assertion holds.
        return SearchCharityScreen(charityId!!)
    }

    override fun serialize(encoder: Encoder, value: SearchCharityScreen) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)

        beginStructure.encodeStringElement(descriptor, 0, value.charityId)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
