/*
 * Compose building blocks for a location picker: action buttons, a map with a fixed center marker
 * and a my-location control, a search field with its results list, an empty state, and a sheet
 * header with a drag handle. Most pieces read state flows from LocationPickerViewModel through
 * collectAsState and send user events back to it, so the view model holds the shared state for the
 * whole screen. LocationMapView wraps a native map view, ties it to the lifecycle owner and pushes
 * each new map coordinate to it. moveCameraTo and resolveAddress are plain helpers: one moves a
 * MapController's camera, the other reverse-geocodes a point and hands the address to the view
 * model.
 */
package app.ui.location

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import buttons.PrimaryButton
import buttons.SecondaryButton
import app.map.CameraTarget
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.user.response.Address
import app.onboarding.LocationType
import locationstate.LocationAction
import app.location.picker.LocationPickerViewModel
import app.ui.wrappers.StringFormatter as j3_2
import app.map.MapAdapter as MapController
import mapcontrols.MyLocationButton
import app.map.MapState as MapFactory
import textfield.AppTextField
import theme.AppColors
import theme.AppTypography
import theme.ButtonColor
import theme.Dimens

/**
 * Picks the button by the action's ordinal, not its name: ordinal 0 gets a grey SecondaryButton
 * and ordinals 1 to 3 get a PrimaryButton, each with its own string resource. All four share the
 * same full-width padded modifier and pass the same action back through onAction, so reordering
 * LocationAction's constants changes which label and style each action shows.
 */
@Composable
fun LocationActionButton(action: LocationAction, onAction: (LocationAction) -> Unit) {
    when (action.ordinal) {
        0 -> {
            SecondaryButton(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingLarge),
                text = stringResource(2132019084),
                buttonColor = ButtonColor.GREY,
                onClick = { onAction(action) }
            )
        }
        1 -> {
            PrimaryButton(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingLarge),
                text = stringResource(2132019082),
                onClick = { onAction(action) }
            )
        }
        2 -> {
            PrimaryButton(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingLarge),
                text = stringResource(2132019089),
                onClick = { onAction(action) }
            )
        }
        3 -> {
            PrimaryButton(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingLarge),
                text = stringResource(2132019083),
                onClick = { onAction(action) }
            )
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Stacks the map, a my-location button in the top-right corner and a center marker in one Box.
 * Later children draw above earlier ones, so the button and marker sit over the map, and the
 * marker stays at the Box's center whatever the camera shows.
 */
@Composable
fun LocationPickerMap(viewModel: LocationPickerViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val myLocationState by viewModel.myLocationButtonState.collectAsState()
    // Keyed on Unit, so onMapShown runs once when this composable enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onMapShown()
    }
    Box {
        LocationMapView(viewModel)
        // The click lambda captures the composition's Context and passes it to the view model on
        // each tap.
        MyLocationButton(
            myLocationState,
            Modifier.align(Alignment.TopEnd).padding(Dimens.spacingSmall),
            { viewModel.onMyLocationClick(context) }
        )
        val locationId = viewModel.repository.getSelectedOption().type
        // The selected option's type picks the marker drawable; for example, GPS draws its own
        // drawable at 48 dp, while NONE maps to null.
        val markerIcon = when (locationId) {
            LocationType.HOME -> 2131231902
            LocationType.WORK -> 2131231906
            LocationType.OTHER -> 2131231904
            LocationType.GPS -> 2131231901
            LocationType.NONE -> null
        }
        // A null drawable skips the Icon entirely, so the NONE type shows no center marker.
        if (markerIcon != null) {
            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // content color.
            Icon(
                painterResource(markerIcon),
                "Center Marker",
                Modifier.align(Alignment.Center).size(48.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * By default this is a 40 by 2 dp bar. The Surface supplies the shape and color, while the inner
 * Box only sets the size, so a modifier passed in applies to the inner Box, not the Surface.
 */
@Composable
fun DragHandle(
    modifier: Modifier = Modifier,
    width: Dp = 40.dp,
    height: Dp = 2.dp,
    shape: Shape = MaterialTheme.shapes.extraLarge,
    color: Color = AppColors.handle
) {
    Surface(shape = shape, color = color) {
        Box(modifier.size(width = width, height = height))
    }
}

/**
 * The panel is a fixed 280 dp tall, the same height as SearchResults, with a looping animation
 * above a centered title and message.
 */
@Composable
fun EmptyState(title: String, message: String) {
    Column(
        Modifier.background(AppColors.background)
            .fillMaxWidth()
            .height(280.dp)
            .padding(Dimens.spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition loads asynchronously from the app's assets, and until it is ready the
        // animation draws nothing.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("sad_smiley_blob.json"))
        val animationState = animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )
        // Passing progress as a lambda lets Lottie read it at draw time instead of recomposing
        // this Column on every frame.
        LottieAnimation(composition, { animationState.value }, Modifier.size(100.dp))
        Text(
            title,
            Modifier.padding(top = Dimens.spacingSmall, bottom = Dimens.spacingSmall),
            textAlign = TextAlign.Center,
            style = AppTypography.title
        )
        Text(
            message,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.body
        )
    }
}

/**
 * The map object and its view are created once and kept with remember, so recompositions reuse the
 * same native view. AndroidView then hosts that view inside a 250 dp box with rounded corners.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LocationMapView(viewModel: LocationPickerViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val mapFactory = remember { MapFactory() }
    val mapHolder = remember { mapFactory.create(context) }
    val view = remember { mapHolder.view }
    val mapState = viewModel.mapLocationState.collectAsState()
    // Keyed on the lifecycle owner: if the owner changes, the map detaches from the old one before
    // attaching to the new one. It also detaches when this composable leaves composition.
    DisposableEffect(lifecycleOwner) {
        mapHolder.attachTo(lifecycleOwner)
        onDispose { mapHolder.detachFrom(lifecycleOwner) }
    }
    // Runs again only when latLng changes; changes to other fields of the map state alone do not
    // re-trigger it, though the value read inside is always the latest one.
    LaunchedEffect(mapState.value.latLng) {
        mapHolder.onLocationChanged(context, viewModel, mapState.value)
    }
    Box(
        Modifier.fillMaxWidth()
            .height(250.dp)
            .clip(RoundedCornerShape(Dimens.spacingMedium))
            // Keeps enclosing containers from taking over the map's gestures
            .pointerInteropFilter {
                // Android's ViewGroup clears this flag when a new gesture starts, so it is set
                // again on every pointer event.
                view.parent?.requestDisallowInterceptTouchEvent(true)
                // Returning false leaves the event unconsumed, so the map view still receives it.
                false
            }
    ) {
        AndroidView(factory = { view }, modifier = Modifier.fillMaxSize())
    }
}

/**
 * The view model drives this field: searching sets the focused colors, searchText() supplies the
 * value, and every edit goes to onSearchTextChange.
 */
@Composable
fun LocationSearchField(modifier: Modifier = Modifier, viewModel: LocationPickerViewModel) {
    val selectedAddress = viewModel.searchState.collectAsState().value.address
    val isFocused by viewModel.searching.collectAsState()
    val focusManager = LocalFocusManager.current
    // Once an address is chosen, focus leaves the field; a null address leaves focus as it is.
    // Picking the same address again does not re-run the effect, because its key is unchanged.
    LaunchedEffect(selectedAddress) {
        if (selectedAddress != null) {
            focusManager.clearFocus()
        }
    }
    AppTextField(
        modifier = modifier.background(if (isFocused) AppColors.backgroundFocused else AppColors.background),
        value = viewModel.searchText(),
        enabled = true,
        placeholder = { SearchPlaceholder() },
        leadingIcon = { SearchIcon() },
        trailingIcon = if (viewModel.searchText().isNotEmpty()) {
            { ClearSearchButton(viewModel) }
        } else {
            null
        },
        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, imeAction = ImeAction.Done),
        textStyle = AppTypography.body.copy(
            color = if (isFocused) AppColors.textFocused else AppColors.textPrimary
        ),
        onValueChange = { viewModel.onSearchTextChange(it) }
    )
}

/**
 * Lazily composes one SearchResultItem per address inside a fixed 280 dp area. An empty list
 * leaves a blank background of the same height.
 */
@Composable
fun SearchResults(results: List<Address>, viewModel: LocationPickerViewModel) {
    LazyColumn(
        Modifier.fillMaxWidth()
            .height(280.dp)
            .background(AppColors.background)
    ) {
        items(results) { result -> SearchResultItem(result, viewModel) }
    }
}

/**
 * The title is centered in the full-width Box on its own, and the back button is aligned to the
 * start, so the title stays centered whether or not the button shows. Long titles are cut to one
 * line with an ellipsis.
 */
@Composable
fun SheetHeader(title: String, showBackButton: Boolean = false, onBackClick: (() -> Unit)? = null) {
    Column(
        Modifier.fillMaxWidth().padding(top = Dimens.spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DragHandle()
        Box(
            Modifier.fillMaxWidth()
                .padding(top = Dimens.spacingLarge, bottom = Dimens.spacingExtraLarge)
        ) {
            if (showBackButton) {
                // When showBackButton is true but onBackClick is null, the image still shows and
                // takes clicks, but a tap does nothing.
                Image(
                    painterResource(2131231282),
                    null,
                    Modifier.clip(RoundedCornerShape(60))
                        .clickable { onBackClick?.invoke() }
                        .align(Alignment.CenterStart)
                )
            }
            Text(
                title,
                Modifier.wrapContentWidth().align(Alignment.Center),
                color = AppColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.title
            )
        }
    }
}

/**
 * A valid point becomes the camera target. An invalid one is replaced by a target with null
 * bounds, which j3_2.moveCamera receives together with the zoom.
 */
fun moveCameraTo(map: MapController, zoom: Float, info: LatLngInfo) {
    j3_2.moveCamera(
        map,
        if (info.isValid()) CameraTarget(latLngInfo = info) else CameraTarget(bounds = null),
        zoom,
    )
}

/**
 * The callback pairs the found address with the info that was looked up, not with whatever the map
 * shows when the result arrives.
 */
fun resolveAddress(context: Context, map: MapController, info: LatLngInfo, viewModel: LocationPickerViewModel) {
    map.reverseGeocode(context, info) { address -> viewModel.onAddressResolved(info, address) }
}
