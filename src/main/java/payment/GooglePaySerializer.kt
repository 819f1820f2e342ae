/*
 * Converts GooglePay to and from kotlinx.serialization formats as a structure with one required
 * element, method, under the descriptor's fixed serial name. serialize opens the structure, writes
 * element 0 with the first child serializer and closes it. deserialize reads element indices until
 * the decoder reports the end, records each field it saw in a bitmask, and passes that mask with
 * the value to the GooglePay constructor.
 */
package payment

import com.adyen.checkout.components.core.PaymentMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import serializers.GeneratedSerializer
import serializers.PluginGeneratedSerialDescriptor
import serializers.SerializationHelper

object GooglePaySerializer : GeneratedSerializer<GooglePay> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.app.tgtg.feature.checkout.PaymentProviderAndOperations.Adyen.GooglePay", GooglePaySerializer, 1).apply {
        // The false argument marks method as not optional, so it is a required element.
        addElement("method", false)
    }

    override fun serialize(encoder: Encoder, value: GooglePay) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        val kSerializers = GooglePay.childSerializers
        compositeEncoder.encodeSerializableElement(descriptor, 0, kSerializers[0].value as KSerializer<PaymentMethod>, value.method)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GooglePay {
        var method: PaymentMethod?
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val kSerializers = GooglePay.childSerializers
        var z = true
        method = null
        var i = 0
        // Decoding stops on index -1, the end signal; any index other than 0 is an unknown field
        // and throws.
        while (z) {
            val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> z = false
                0 -> {
                    method = compositeDecoder.decodeSerializableElement(descriptor, 0, kSerializers[0].value as KSerializer<PaymentMethod>, method)
                    // Bit 0 records that method was read: input with the field gives mask 1, input
                    // without it gives mask 0 and a null method.
                    i = i or 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return GooglePay(i, method)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // GooglePay has no type parameters, so no serializers are needed here.
        return SerializationHelper.EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(GooglePay.childSerializers[0].value as KSerializer<*>)
    }
}
