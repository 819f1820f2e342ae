package app.map

import android.content.Context
import com.google.android.gms.maps.MapView

/** Makes the map view of a screen. */
class MapState {

    fun create(context: Context): MapViewAdapter = MapViewAdapter(MapView(context))
}
