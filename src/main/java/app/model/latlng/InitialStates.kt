/*
 * Serializes LatLngContainer as a structure with one element, "origin", holding a nullable
 * LatLngInfo. serialize writes the container's latLng at index 0. deserialize starts from an empty
 * container and fills in whatever elements the decoder reports.
 */
package app.model.latlng

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** LatLngContainer's serializer: the position as "origin", the way the item requests send it. */
object InitialStates : KSerializer<LatLngContainer> {
    /**
     * Wrapped in nullable so that an explicit null origin decodes to null instead of failing.
     */
    private val latLng = LatLngInfo.serializer().nullable

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.model.latlng.LatLngContainer") { element("origin", latLng.descriptor) }

    override fun serialize(encoder: Encoder, value: LatLngContainer) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, LatLngInfo.serializer(), value.latLng)
    }

    override fun deserialize(decoder: Decoder): LatLngContainer = decoder.decodeStructure(descriptor) {
        val container = LatLngContainer()
        // Reads element indexes until DECODE_DONE. If "origin" is absent, latLng keeps
        // LatLngContainer's default. Any other index throws IllegalStateException through error().
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> container.latLng = decodeNullableSerializableElement(descriptor, 0, latLng)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        container
    }
}
