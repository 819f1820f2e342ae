/*
 * Shows a store's details as a RecyclerView row: an about header, description, legal text, up to
 * two milestone badges and a small map with the store's marker. Construction inflates the binding,
 * creates the map view from a MapState, adds it to the icon container, then starts the map
 * lifecycle and requests the map asynchronously. bindStore fills the text and badge areas. Once
 * mapAdapter has been assigned, bindStore also redraws the marker and camera through
 * updateMapMarker. The two milestone fields are per-bind state, reset on each bind that has
 * milestones, so a reused row does not carry over an earlier store's tiers.
 */
package app.dispatch5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basket.ui.DispatchLambda
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.ui.binding.DeliveryItemBinding
import app.util.hasItems
import app.map.CameraTarget as CameraUpdateParams
import item.toLatLng
import java.util.Locale
import app.map.MapAdapter as NbMapAdapter
import app.map.google.GoogleMapAdapter as MbMapAdapter
import app.map.MapState
import app.map.MapViewAdapter
import com.google.android.gms.maps.model.MarkerOptions as MarkerOptionsBuilder
import milestones.MealsMilestone
import milestones.MonthsMilestone
import app.ui4.UiHelpers
import app.ui.widgets.MilestoneBadgeView
import app.ui.wrappers.StringFormatter

public class StoreInfoView constructor(context: Context, attrs: AttributeSet?) :
    StoreViewBase(context, attrs) {
    /**
     * Assigned outside this class; bindStore skips the map update until it holds a value, and
     * updateMapMarker needs it and casts it to the Google implementation.
     */
    lateinit var mapAdapter: NbMapAdapter
    private lateinit var mapViewAdapter: MapViewAdapter
    private var mealsMilestone: MealsMilestone? = null
    private var monthsMilestone: MonthsMilestone? = null
    /**
     * Source of mapViewAdapter, kept once per view instance.
     */
    private val mapState = MapState()
    private val binding: DeliveryItemBinding
    private var savedState: Bundle? = null

    init {
        val from = LayoutInflater.from(getContext())
        binding = DeliveryItemBinding.inflate(from, this)
        // setupMapView must run first, because it assigns the lateinit mapViewAdapter that
        // setupMap reads.
        this.setupMapView()
        this.setupMap()
    }

    constructor(context: StoreViewActivity, savedState: Bundle?) : this(context,
        null as AttributeSet?) {
        this.savedState = savedState
    }

    fun setupMap() {
        mapViewAdapter.onCreate(savedState)
        mapViewAdapter.getMapAsync(DispatchLambda(this, 16))
    }

    fun setupMapView() {
        // Full list width and content height, as a RecyclerView row.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        mapViewAdapter = mapState.create(getContext())
        val mapview1 = mapViewAdapter.mapView
        val iconContainer = binding.iconContainer
        iconContainer.addView(mapview1)
    }

    override fun bindStore(store: StoreInformation) {
        this.store = store
        val storeViewPriceTextView = binding.infoView
        val storeViewDividerView = binding.dividerView
        val storeViewHeaderLayout = binding.contentLayout
        val storeViewLeftMilestoneContainer = binding.leftLayout
        val storeViewRightMilestoneContainer = binding.rightLayout
        val storeViewSubtitleTextView = binding.subtitleView
        val storeViewTitleTextView = binding.titleView
        // takeUnless turns a blank header into null, so null, empty and whitespace-only headers
        // all fall back to the resource string.
        val getCompanyHeader =
            store.storeLegalInformation?.aboutHeader?.takeUnless { it.isBlank() }
                ?: getResources().getString(2132019818)
        storeViewPriceTextView.setText(getCompanyHeader)
        val description = store.description
        // Missing or blank text is hidden with GONE rather than shown empty, so the row collapses;
        // the legal text below follows the same rule.
        if (description != null && !description.isBlank()) {
            storeViewTitleTextView.setVisibility(View.VISIBLE)
            storeViewTitleTextView.setText(store.description)
        } else {
            storeViewTitleTextView.setVisibility(View.GONE)
        }
        val legalAboutText = store.storeLegalInformation?.legalAboutText
        if (legalAboutText != null && !legalAboutText.isBlank()) {
            storeViewSubtitleTextView.setVisibility(View.VISIBLE)
            storeViewSubtitleTextView.setText(legalAboutText)
        } else {
            storeViewSubtitleTextView.setVisibility(View.GONE)
        }
        // Without milestones the whole badge area is hidden.
        if (!store.milestones.hasItems()) {
            storeViewHeaderLayout.setVisibility(View.GONE)
        } else {
            storeViewHeaderLayout.setVisibility(View.VISIBLE)
            // Cleared first so a store lacking one milestone type does not show the tier found for
            // an earlier store.
            mealsMilestone = null
            monthsMilestone = null
            val milestones = store.milestones
            if (milestones != null) {
                for (milestone in milestones) {
                    val milestoneType = milestone.type
                    // Comparison ignores case, so "meals_saved" also selects the meals branch; a
                    // null type matches neither branch.
                    val upperCase = milestoneType?.uppercase(Locale.getDefault())
                    if (upperCase == "MEALS_SAVED") {
                        val value = milestone.value
                        // Missing or non-numeric values count as 0, e.g. "25" gives 25 and "n/a"
                        // gives 0.
                        val count = if (value != null && value.toIntOrNull() != null) value.toInt() else 0
                        // First tier in sorted order whose threshold does not exceed the count.
                        mealsMilestone =
                            MealsMilestone.values().let { array ->
                                array.sortedArray().firstOrNull { it.value <= count }
                            }
                        // Skips the months check for this entry; if several entries share a type,
                        // the last one processed decides the tier.
                        continue
                    }
                    if (upperCase == "MONTHS_ON_PLATFORM") {
                        val value = milestone.value
                        val count = if (value != null && value.toIntOrNull() != null) value.toInt() else 0
                        // Enum arrays sort by declaration order, so the chosen tier is the
                        // earliest declared one whose value is at most count, or null when none
                        // qualifies.
                        monthsMilestone =
                            MonthsMilestone.values().let { array ->
                                array.sortedArray().firstOrNull { it.value <= count }
                            }
                    }
                }
            }
            // The divider sits between two badges, so it shows only when both tiers were found.
            if (monthsMilestone != null && mealsMilestone != null) {
                storeViewDividerView.setVisibility(View.VISIBLE)
            } else {
                storeViewDividerView.setVisibility(View.GONE)
            }
            // Emptied before adding so rebinding a reused row does not stack badges.
            storeViewRightMilestoneContainer.removeAllViews()
            storeViewLeftMilestoneContainer.removeAllViews()
            if (monthsMilestone != null) {
                storeViewRightMilestoneContainer.setVisibility(View.VISIBLE)
                val milestoneBadgeView = MilestoneBadgeView(getContext(), monthsMilestone!!)
                storeViewRightMilestoneContainer.addView(milestoneBadgeView)
            } else {
                storeViewRightMilestoneContainer.setVisibility(View.GONE)
            }
            if (mealsMilestone != null) {
                storeViewLeftMilestoneContainer.setVisibility(View.VISIBLE)
                val milestoneBadgeView2 = MilestoneBadgeView(getContext(), mealsMilestone!!)
                storeViewLeftMilestoneContainer.addView(milestoneBadgeView2)
            } else {
                storeViewLeftMilestoneContainer.setVisibility(View.GONE)
            }
        }
        // The first bind can happen before mapAdapter is assigned; reading it then would throw.
        if (::mapAdapter.isInitialized) {
            updateMapMarker()
        }
        val onClickLayout = binding.bottomDivider
        // The click callback is built with the store passed to this bind.
        UiHelpers.setOnClickCallback(onClickLayout, LambdaDispatcher(2, this, store) as (View) -> Unit)
    }

    /**
     * Adds a marker only when both a location and the marker drawable exist, but always moves the
     * camera to the location at zoom 16 and then calls setup, refresh and show on the Google
     * adapter in that order.
     */
    fun updateMapMarker() {
        val latLngInfo = store?.storeLocation?.latLngInfo
        val adapter = mapAdapter
        val drawable = getContext().getDrawable(2131231899)
        if (latLngInfo != null && drawable != null) {
            val markerAdapter = adapter as MbMapAdapter
            val builder = MarkerOptionsBuilder()
            // Render the drawable into a bitmap used as the marker icon.
            val canvas = Canvas()
            // The bitmap takes the drawable's intrinsic size, e.g. 48 by 64 pixels, and the bounds
            // below use the same size so the drawable fills it exactly; createBitmap rejects a
            // width or height of zero or less.
            var width = drawable.intrinsicWidth
            var height = drawable.intrinsicHeight
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            var boundsWidth = drawable.intrinsicWidth
            var boundsHeight = drawable.intrinsicHeight
            drawable.setBounds(0, 0, boundsWidth, boundsHeight)
            drawable.draw(canvas)
            builder.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            builder.position(latLngInfo.toLatLng())
            markerAdapter.markerIcon.addMarker(builder)
        }
        StringFormatter.moveCamera(adapter, CameraUpdateParams(latLngInfo), 16.0f)
        val context = getContext()
        val mapAdapterImpl = adapter as MbMapAdapter
        mapAdapterImpl.setup(context)
        mapAdapterImpl.refresh()
        mapAdapterImpl.show()
    }
}
