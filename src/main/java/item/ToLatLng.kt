package item

import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng

/** The same point as the map library's type. */
fun LatLngInfo.toLatLng(): LatLng = LatLng(latitude, longitude)
