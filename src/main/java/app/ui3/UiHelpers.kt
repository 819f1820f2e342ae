package app.ui3

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.toRoute
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

object UiHelpers {
    /**
     * The descriptor of a serializer that writes its value as one string.
     */
    fun newPrimitiveDescriptor(serialName: String): SerialDescriptor =
        PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    /** The navigation route of this type that the destination's saved state holds. */
    fun <T : Any> deserializeRoute(handle: SavedStateHandle, route: KClass<T>, typeMap: Map<KType, NavType<*>>): T =
        handle.toRoute(route, typeMap)
}
