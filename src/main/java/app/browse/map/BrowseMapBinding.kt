package app.browse.map

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.app.tgtg.R
import com.app.tgtg.feature.locationpicker.newlocationpicker.NewLocationPicker
import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet

/**
 * The browse map's views: the map, the button that centres it on the user, the bottom sheet (which the
 * map's callers also name titleView and sheet) and the in-place location picker, hidden until opened.
 */
class BrowseMapBinding(context: Context, mapView: View) {
    val root = FrameLayout(context)

    val mapButton = Button(context).apply { setText(R.string.browse_map_my_location) }

    val mapBottomSheet = MapBottomSheet(context)

    val titleView: View get() = mapBottomSheet

    val sheet: View get() = mapBottomSheet

    val newLocationPicker = NewLocationPicker(context).apply { visibility = View.GONE }

    init {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        root.addView(mapView, FrameLayout.LayoutParams(match, match))
        root.addView(mapButton, FrameLayout.LayoutParams(wrap, wrap, Gravity.TOP or Gravity.END))
        root.addView(mapBottomSheet, FrameLayout.LayoutParams(match, wrap, Gravity.BOTTOM))
        root.addView(newLocationPicker, FrameLayout.LayoutParams(match, match))
    }
}
