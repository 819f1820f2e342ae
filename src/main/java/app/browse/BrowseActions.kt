/*
 * Runs one of several browse-screen actions picked by caseIndex: reload the items, open a location
 * picker, reset the search, re-apply the sort on the visible tab, or record a location change.
 * Index 4 and every larger index share the last branch. Case 1 hands the in-place picker a new
 * instance with case 4 as its apply callback. So applying changes in that sheet ends in the
 * location-changed branch, which sets the flag and turns search off.
 */
package app.browse

import analytics.screens.TrackingScreen
import android.content.Intent
import android.view.View
import app.coroutine.lambda.FiltersRepository
import app.coroutine.lambda.getNameRes
import app.experiment.ConnectivityUtils
import app.experiment.TransitionAnimations
import app.search.BrowseListFragment
import com.app.tgtg.R
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import com.app.tgtg.feature.locationpicker.newlocationpicker.setOnApplyChangesClicked
import com.app.tgtg.feature.locationpicker.newlocationpicker.setOpenedFrom
import com.app.tgtg.feature.locationpicker.newlocationpicker.setShowSheet
import com.app.tgtg.feature.main.MainActivity
import events.DiscoverOrigin

class BrowseActions(private val fragment: BrowseFragment, private val caseIndex: Int) : Function0<Unit> {
    override operator fun invoke() {
        when (caseIndex) {
            0 -> fragment.reloadItems()
            1 -> {
                // The feature toggle decides between showing the in-place picker sheet and
                // starting a separate picker activity.
                if (fragment.analyticsTracker.featureToggles.isNewLocationPickerEnabled()) {
                    fragment.binding.newLocationPicker.apply {
                        visibility = View.VISIBLE
                        setOpenedFrom(TrackingScreen.BROWSE.value)
                        setShowSheet(true)
                        setOnApplyChangesClicked(BrowseActions(fragment, 4))
                    }
                } else {
                    val ctx = fragment.requireActivity()
                    Intent(ctx, LocationPickerActivity::class.java)
                        .apply {
                            putExtra("ORIGIN", DiscoverOrigin.BROWSE)
                        }
                        .also { intent ->
                            ctx.startActivityForResult(
                                intent,
                                1212,
                                TransitionAnimations.customAnimation(
                                    ctx,
                                    R.anim.anim_zoom_enter,
                                    R.anim.anim_zoom_exit,
                                ),
                            )
                        }
                }
            }
            2 -> {
                // The keyboard is hidden, search is collapsed and the stored text is emptied
                // before setSearchActive(true) runs, so the repository already holds an empty
                // query at that point.
                ConnectivityUtils.hideKeyboard(fragment.requireActivity())
                fragment.binding.searchAndFilter.setSearchExpanded(false)
                FiltersRepository.getInstance().setSearchText("")
                fragment.setSearchActive(true)
            }
            3 -> {
                val pos = fragment.binding.viewPager.getCurrentItem()
                // The safe cast gives null when the current page is missing or is not a
                // BrowseListFragment, and then neither the sort nor the label changes.
                val tab = fragment.viewPagerAdapter.getFragmentAt(pos) as? BrowseListFragment
                if (tab != null) {
                    tab.applySort()
                    // The label is read back from the repository's sort option after the tab
                    // re-sorts, so it shows whatever option the sort used.
                    fragment.binding.sortOption.textView.setText(
                        fragment.getString(FiltersRepository.getInstance().getSortOption().getNameRes()),
                    )
                }
            }
            else -> {
                // This is a static flag on MainActivity, so it stays set after this fragment is
                // gone.
                MainActivity.locationChanged = true
                fragment.setSearchActive(false)
            }
        }
    }
}
