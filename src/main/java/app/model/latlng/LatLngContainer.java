package app.model.latlng;

import com.app.tgtg.model.remote.item.LatLngInfo;

import serialization.Serializable2;

import org.jetbrains.annotations.NotNull;

@Serializable2
public final class LatLngContainer {

    /**
     * The companion exposes serializer(); latLng stays null until assigned.
     */
    @NotNull
    public static final LatLngContainerCompanion Companion = new LatLngContainerCompanion();
    public LatLngInfo latLng;
}
