package app.map

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.map.google.GoogleMapAdapter
import com.google.android.gms.maps.MapView
import mapstandin.StandInMap

/** A map view whose map is handed on as a [MapAdapter] once it is ready. */
class MapViewAdapter(val mapView: MapView) {

    fun onCreate(savedState: Bundle?) {
        mapView.onCreate(savedState)
    }

    /** Google's own map where Play services can load it; else the stand-in's (stubs/java/mapstandin), handed on once the view is attached. */
    fun getMapAsync(callback: (MapAdapter) -> Any?) {
        val standIn = StandInMap.of(mapView)
        if (standIn == null) mapView.getMapAsync { callback(GoogleMapAdapter(it)) } else mapView.post { callback(GoogleMapAdapter(standIn)) }
    }

    /** The map's view, for a screen to show. */
    val view: MapView get() = mapView

    /** Hands [owner]'s lifecycle on to the map view, which draws only while started. */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = mapView.onCreate(null)
        override fun onStart(owner: LifecycleOwner) = mapView.onStart()
        override fun onResume(owner: LifecycleOwner) = mapView.onResume()
        override fun onPause(owner: LifecycleOwner) = mapView.onPause()
        override fun onStop(owner: LifecycleOwner) = mapView.onStop()
        override fun onDestroy(owner: LifecycleOwner) = mapView.onDestroy()
    }

    fun attachTo(owner: LifecycleOwner) = owner.lifecycle.addObserver(lifecycleObserver)

    fun detachFrom(owner: LifecycleOwner) = owner.lifecycle.removeObserver(lifecycleObserver)
}
