/*
 * Supplies the KSerializer for LatLngContainer, returning the shared InitialStates.INSTANCE object
 * on each call.
 */
package app.model.latlng;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LatLngContainerCompanion {
    @NotNull
    public final KSerializer serializer() {
        return InitialStates.INSTANCE;
    }
}
