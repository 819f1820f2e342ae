/*
 * Dispatches a no-argument callback by case number: case 8 launches a checkout coroutine in a
 * given scope, and every other case handles the picker map's camera coming to rest. The four
 * untyped slots are cast for each case, so callers must put values of the expected types in the
 * right slots or invoke throws ClassCastException.
 */
package app.dispatch2

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import app.location.picker.LocationPickerViewModel
import app.location.picker.model.LocationSource
import app.location.picker.model.LocationStateReason
import app.location.picker.model.MapLocationState
import app.location.picker.model.PickerUiState
import app.map.MapAdapter
import app.map.google.GoogleMapAdapter as MapAdapterImpl
import app.discover.CheckoutCoroutine
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.ui.location.LocationUiKt
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Runs one of several captured actions; [caseId] selects which one and
 * [first] to [fourth] hold the values it works on. The cases that the tree starts are here (8, and
 * the map camera's idle listener, 22, which the last branch takes); the others are in
 * ActionLambda2Kinds.kt, which is not built.
 */
public class ActionLambda2(
	public val caseId: Int,
	public val first: Any?,
	public val second: Any?,
	public val third: Any?,
	public val fourth: Any?,
) : Function0<Any?> {

	/**
	 * Takes the arguments in the order first, fourth, second, third, caseId and forwards them to
	 * the primary constructor in its own order.
	 */
	public constructor(
		first: Any?,
		fourth: Any?,
		second: MutableState<*>,
		third: MutableState<*>,
		caseId: Int,
	) : this(caseId, first, second, third, fourth)

	override fun invoke(): Any? {
		when (caseId) {
			// Both state holders are handed to the coroutine without being read here.
			8 -> {
				val scope = first as CoroutineScope
				val activity = fourth as SurpriseBagOrderActivity
				val textSize = second as MutableState<Boolean>
				val fontSize = third as MutableState<Boolean>
				CoroutineLauncher.launch(
					scope,
					null,
					null,
					CheckoutCoroutine(activity, textSize, fontSize, null, 3),
					3
				)
				return Unit
			}

			else -> {

				val locationPickerViewModel = first as LocationPickerViewModel
				val mapAdapter = second as MapAdapter
				val locationResult = third as MapLocationState
				val context = fourth as Context
				// The searching flag is cleared on every idle, even when the camera position is
				// not adopted below.
				locationPickerViewModel.isSearching.updateState(null, false)
				// While the reason is DRAGGING_MAP, the camera centre is not selected and the zoom
				// is not saved.
				if ((locationPickerViewModel.uiState.value as PickerUiState).reason != LocationStateReason.DRAGGING_MAP) {
					// This cast fails for any MapAdapter that is not the Google implementation.
					val adapter = mapAdapter as MapAdapterImpl
					val location: Location = adapter.cameraLocation()
					val info = LatLngInfo(location.latitude, location.longitude)
					locationPickerViewModel.selectLocation(locationResult.source, info)
					val zoom = adapter.currentZoom()
					locationPickerViewModel.settings.saveFloat(zoom, "zoom_level")
				}
				// This reads the selection after the possible update above, so a selection just
				// made from the camera is checked here.
				if ((locationPickerViewModel.selectedLocation.value as MapLocationState).source == LocationSource.CURRENT_LOCATION) {
					LocationUiKt.refreshCurrentLocation(context, mapAdapter, locationResult.request, locationPickerViewModel)
				}
				return Unit
			}
		}
	}
}
