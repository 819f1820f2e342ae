package app.map

import android.os.Bundle
import app.map.google.GoogleMapAdapter
import com.google.android.gms.maps.MapView

/** A map view whose map is handed on as a [MapAdapter] once it is ready. */
class MapViewAdapter(val mapView: MapView) {

    fun onCreate(savedState: Bundle?) {
        mapView.onCreate(savedState)
    }

    fun getMapAsync(callback: (MapAdapter) -> Any?) {
        mapView.getMapAsync { callback(GoogleMapAdapter(it)) }
    }
}
