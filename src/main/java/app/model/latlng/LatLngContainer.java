/*
 * Serializable holder for a single LatLngInfo value. Its companion supplies the serializer used
 * for it.
 */
package app.model.latlng;

import com.app.tgtg.model.remote.item.LatLngInfo;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class LatLngContainer {

    @NotNull
    public static final LatLngContainerCompanion Companion = new LatLngContainerCompanion();
    public LatLngInfo latLng;
}
