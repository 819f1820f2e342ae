/*
 * Event value wrapping the location info for a map navigation.
 */
package app.events

import com.app.tgtg.model.remote.item.LatLngInfo

data class GoToMap(val latLngInfo: LatLngInfo) : AePreCaptureController
