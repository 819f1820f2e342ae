package app.charity2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SearchCharityScreenSerializer : nj.D<SearchCharityScreen> {
    override val descriptor: SerialDescriptor = nj.f0_2(
        "com.app.tgtg.feature.charity.domain.NavigationCharityConnect.SearchCharityScreen",
        SearchCharityScreenSerializer,
        1,
    )
        .apply {
            // charityId is element 0; deserialize fails without it.
            j("charityId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(nj.s0_2.a)
    }

    override fun deserialize(decoder: Decoder): SearchCharityScreen {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var charityId: String? = null
        var decodeSequentially = true
        // Bit mask of decoded elements; bit 0 is set once charityId is read.
        var seen = 0

        while (decodeSequentially) {
            // -1 is the decoder's done marker; any index other than 0 throws
            // UnknownFieldException.
            when (val elementIndex = beginStructure.u(descriptor)) {
                -1 -> decodeSequentially = false

                0 -> {
                    charityId = beginStructure.s(descriptor, 0)
                    seen = 1
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }

        // The structure is ended before the required-field check runs.
        beginStructure.b(descriptor)
        // Reports the missing required field.
        if ((seen and 1) != 1) {
            // seen is 0 here, so the call receives mask 0 against required mask 1.
            nj.d0_2.l(seen, 1, descriptor)
        }
        return SearchCharityScreen(charityId!!)
    }

    override fun serialize(encoder: Encoder, value: SearchCharityScreen) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)

        // charityId is non-null, so element 0 is always written.
        beginStructure.o(descriptor, 0, value.charityId)
        beginStructure.b(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return nj.d0_2.b
    }
}
