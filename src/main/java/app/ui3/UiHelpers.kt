package app.ui3

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object UiHelpers {
    /**
     * The descriptor of a serializer that writes its value as one string.
     */
    fun newPrimitiveDescriptor(serialName: String): SerialDescriptor =
        PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
}
