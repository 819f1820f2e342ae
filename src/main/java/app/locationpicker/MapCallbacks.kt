/*
 * Wraps one of several map and overlay actions, chosen by kind, as a no-argument function that can
 * be passed as a callback. Kinds 2 and 3 chain: each changes the overlay's loading state at once,
 * then registers another MapCallbacks (6 or 5) that stops loading when the camera goes idle.
 */
package app.locationpicker

import app.map.MapAdapter
import com.app.tgtg.feature.locationpicker.LocationPickerOverlay

class MapCallbacks(
    val fragment: ContentBinding,
    val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Only kind 0 returns a computed value, whatever onMapLoaded yields; every other
                // kind returns Unit.
                return ContentBinding.onMapLoaded(fragment)
            }
            1 -> {
                (fragment.binding.overlayView as LocationPickerOverlay).stopLoading();
                return Unit;
            }
            2 -> {
                (fragment.binding.overlayView as LocationPickerOverlay).startLoading();
                (fragment.mapAdapter as MapAdapter).onCameraIdle(MapCallbacks(fragment, 6));
                return Unit;
            }
            3 -> {
                (fragment.binding.overlayView as LocationPickerOverlay).stopLoading();
                (fragment.mapAdapter as MapAdapter).onCameraIdle(MapCallbacks(fragment, 5));
                return Unit;
            }
            4 -> {
                fragment.viewFragment.refresh();
                return Unit;
            }
            5 -> {
                (fragment.binding.overlayView as LocationPickerOverlay).stopLoading();
                return Unit;
            }
            else -> {
                (fragment.binding.overlayView as LocationPickerOverlay).stopLoading();
                return Unit;
            }
        }
    }

}
