/*
 * Composable pieces of the location picker's search field, plus a map adapter extension that the
 * picker calls when its position changes. None of the pieces hold state themselves: every tap goes
 * into LocationPickerViewModel. Clearing sends empty text through the view model. Picking a result
 * sets both the search state and the map location there. A position change runs the other way: it
 * moves the camera at the view model's zoom level and resolves the address for the same
 * coordinates.
 */
package app.ui.location

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.location.map.LocationSource
import app.location.map.LocationStateReason
import app.location.map.MapLocationState
import app.location.map.SearchState
import app.location.picker.LocationPickerViewModel
import app.map.MapViewAdapter
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.Address
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The location search field's hint. */
@Composable
fun SearchPlaceholder() {
    Text(stringResource(R.string.location_search_placeholder), color = AppColors.textPrimary, style = AppTypography.body)
}

/**
 * The search field's leading magnifier icon.
 */
@Composable
fun SearchIcon() {
    // A null content description leaves the icon purely decorative for accessibility services.
    Icon(Icons.Filled.Search, null, tint = AppColors.textPrimary)
}

/** Empties the search field. */
@Composable
fun ClearSearchButton(viewModel: LocationPickerViewModel) {
    // The text is cleared by sending "" through the view model, so the field's contents stay owned
    // by it.
    IconButton(onClick = { viewModel.onSearchTextChange("") }) {
        Icon(Icons.Filled.Clear, stringResource(R.string.location_search_clear), tint = AppColors.textPrimary)
    }
}

/** One address that the search found: picking it puts it in the field and the map on it. */
@Composable
fun SearchResultItem(result: Address, viewModel: LocationPickerViewModel) {
    Text(
        result.displayName,
        Modifier.fillMaxWidth()
            .clickable {
                // The search state keeps the whole Address next to its display name, and the
                // reason marks it as a searched address.
                viewModel.setSearchState(SearchState(result.displayName, LocationStateReason.USE_SEARCHED_ADDRESS, result))
                // The map goes to the address's center, tagged with the SEARCH_RESULT source.
                viewModel.setMapLocation(LocationSource.SEARCH_RESULT, result.center)
            }
            .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingSmall),
        color = AppColors.textPrimary,
        style = AppTypography.body,
    )
}

/** The picker's position changed: the map goes there, and the address there fills the search field. */
fun MapViewAdapter.onLocationChanged(context: Context, viewModel: LocationPickerViewModel, state: MapLocationState) {
    // Both steps wait for the map, running only inside the getMapAsync callback.
    getMapAsync { map ->
        moveCameraTo(map, viewModel.getZoomLevel(), state.latLng)
        // The address lookup uses the same state.latLng that the camera moved to.
        resolveAddress(context, map, state.latLng, viewModel)
    }
}
