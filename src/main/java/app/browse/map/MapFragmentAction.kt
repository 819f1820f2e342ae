/*
 * Packages one of the map screen's actions, chosen by caseIndex, as a no-argument function, so the
 * fragment can hand out callbacks without writing a lambda for each action; case 14 itself passes
 * case 2 as a dialog button action. Each call reads and changes the fragment's state directly: its
 * binding, selected item, cached sheet data and view model. Most branches dereference binding with
 * !!, so an action must run only while the fragment's view exists. requireActivity and
 * requireContext throw if the fragment is detached. Several indices share a body: 1 and 12, 5 and
 * 6, and 8 and 10.
 */
package app.browse.map

import app.map.GeoPoint

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.core.app.ActivityCompat

import app.browse.BrowseFragment
import app.coroutine.lambda.LocationManager
import app.coroutine.lambda.PreferenceStore
import app.coroutine.lambda.SearchState
import app.experiment.TransitionAnimations
import app.ui.widgets.AlertDialogBuilder

import com.app.tgtg.R
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import com.app.tgtg.feature.locationpicker.newlocationpicker.NewLocationPicker
import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet

import analytics.screens.TrackingScreen
import events.DiscoverOrigin
import app.util.hasItems
import contexts.ContextUtils

class MapFragmentAction(val fragment: BrowseMapFragment, val caseIndex: Int) : () -> Unit
{


    // Any index outside 0 to 14 falls through to the else branch, which clears the sheet's item
    // list.
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                fragment.locationPickerNavigation.openLocationPicker(fragment.requireActivity())
            }

            1 -> {
                fragment.onDismissCallback.invoke()
            }

            2 -> {
                // Open this app's page in the system settings
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", fragment.context?.packageName, null)
                val activity = ContextUtils.findActivity(fragment.requireContext()) as? Activity
                // Request code 223 comes back to the activity's onActivityResult. If the context
                // does not resolve to an Activity, the intent is not started and nothing is
                // reported.
                activity?.startActivityForResult(intent, 223)
            }

            3 -> {
                fragment.binding!!.mapButton.visibility = View.GONE
                (fragment.binding!!.titleView as MapBottomSheet).hideBottomSheet.invoke()
            }

            4 -> {
                // With permission granted, the inline picker sheet is shown. Otherwise the
                // full-screen picker activity is started for a result, with request code 1212 and
                // BROWSE as its origin.
                if (fragment.viewModel().permissions.isGranted()) {
                    fragment.binding!!.newLocationPicker.visibility = View.VISIBLE
                    (fragment.binding!!.newLocationPicker as NewLocationPicker).apply {
                        openedFrom = TrackingScreen.BROWSE.value
                        showSheet = true
                    }
                } else {
                    val activity = fragment.requireActivity()
                    val origin = DiscoverOrigin.BROWSE
                    val intent = Intent(activity, LocationPickerActivity::class.java)
                    intent.putExtra("ORIGIN", origin)
                    activity.startActivityForResult(
                        intent,
                        1212,
                        TransitionAnimations.customAnimations(activity, 2130772024, 2130772036)
                    )
                }
            }

            5 -> {
                fragment.resetMapState()
                fragment.updateSheet()
            }

            6 -> {
                fragment.resetMapState()
                fragment.updateSheet()
            }

            7 -> {
                if (fragment.viewModel().hasLocation()) {
                    fragment.moveToLocation(
                        fragment.mapCenter,
                        fragment.viewModel().currentLocation()
                    )
                } else {
                    // Fall back to the last browsed position stored in the preferences
                    val browseState = SearchState.browse
                    // The browse position is loaded from preferences only while lastLocation is
                    // null. Latitude and longitude are stored as raw Double bits in Long entries,
                    // and a missing key yields 0L, which decodes to 0.0, so an unsaved position
                    // becomes (0.0, 0.0).
                    if (browseState.lastLocation == null) {
                        browseState.lastLocation = GeoPoint(
                            Double.fromBits(
                                PreferenceStore.preferences().getLong(
                                    "${PreferenceStore.keyPrefix()}lat_browse",
                                    0.0.toRawBits()
                                )
                            ),
                            Double.fromBits(
                                PreferenceStore.preferences().getLong(
                                    "${PreferenceStore.keyPrefix()}lng_browse",
                                    0.0.toRawBits()
                                )
                            )
                        )
                    }
                    fragment.moveToLocation(
                        SearchState.browse.lastLocation ?: GeoPoint(
                            0.0,
                            0.0
                        ), fragment.viewModel().currentLocation()
                    )
                }
            }

            8 -> {
                // Clears both the fragment's selection and the sheet's data, so the next update
                // starts empty.
                fragment.oldSheetData = null
                fragment.selectedItem = null
                (fragment.binding!!.titleView as MapBottomSheet).sheetData = null
            }

            9 -> {
                fragment.updateBottomSheet()
            }

            10 -> {
                fragment.oldSheetData = null
                fragment.selectedItem = null
                (fragment.binding!!.titleView as MapBottomSheet).sheetData = null
            }

            // Does nothing when the parent fragment is not a BrowseFragment.
            11 -> {
                (fragment.parentFragment as? BrowseFragment)
                    ?.onMapClosed()
            }

            12 -> {
                fragment.onDismissCallback.invoke()
            }

            13 -> {
                fragment.hideMarkers()
                BrowseMapFragment.resetSheets(fragment)
                // Markers and sheets are reset every time. The item list is cleared and the sheet
                // refreshed only when the list currently holds items, so an empty list triggers no
                // update.
                if ((fragment.binding!!.titleView as MapBottomSheet).sheetData?.itemList.hasItems()) {
                    fragment.oldSheetData = null
                    fragment.selectedItem = null
                    (fragment.binding!!.titleView as MapBottomSheet).sheetData?.itemList = null
                    fragment.updateBottomSheet()
                }
            }

            14 -> {
                if (!LocationManager.instance.hasLocationPermission()) {
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after a permanent denial. When it is false and the store says a
                    // rationale is due, the dialog offers case 2, which opens the app settings,
                    // instead of asking again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            ContextUtils.findActivity(fragment.requireContext()) as Activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) && PreferenceStore.shouldShowLocationRationale()
                    ) {
                        AlertDialogBuilder(ContextUtils.findActivity(fragment.requireContext()) as Activity).apply {
                            setTitle(R.string.enable_location_rationale_title)
                            setMessage(R.string.enable_location_rationale_body)
                            setNegativeButton(R.string.dialog_button_close)
                            setPositiveButtonAction(MapFragmentAction(fragment, 2))
                            setPositiveButton(R.string.enable_location_dialog_proceed_action)
                            show()
                        }
                    } else {
                        // Request code 201 identifies this request in the permission result
                        // callback, and the store then records that the permission was asked for.
                        ActivityCompat.requestPermissions(
                            ContextUtils.findActivity(fragment.requireContext()) as Activity,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            201
                        )

                        PreferenceStore.markLocationRequested()

                    }
                } else {
                    // When permission is already held, location updates are started only if
                    // LocationManager reports location as not enabled.
                    if (!(LocationManager.instance.isLocationEnabled())) {
                        val activity = ContextUtils.findActivity(fragment.requireContext()) as Activity
                        LocationManager.instance.startLocationUpdates(activity)
                    }
                }
            }

            else -> {
                if ((fragment.binding!!.titleView as MapBottomSheet).sheetData?.itemList.hasItems()) {
                    fragment.oldSheetData = null
                    fragment.selectedItem = null
                    (fragment.binding!!.titleView as MapBottomSheet).sheetData?.itemList = null
                    fragment.updateBottomSheet()
                }
            }
        }
    }
}
