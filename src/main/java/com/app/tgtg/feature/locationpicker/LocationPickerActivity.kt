package com.app.tgtg.feature.locationpicker

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelLazy
import app.experiment.BottomNavItem
import app.onboarding2.OnboardingAddressSheet
import app.launchers.ObserverWrapper
import app.listeners.InjectableActivity
import app.locationpicker.LocationPickerViewModel
import app.locationpicker.SearchResultHandler
import app.locationpicker.SettingsViewOwner
import app.locationpicker.SheetHost
import app.ui.binding.LocationPanelBinding
import app.ui.binding.LocationPickerBinding
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.mapService.Locations
import events.DiscoverOrigin
import kotlin.math.roundToInt

/**
 * Choosing the user's location and search radius (the browse tab opens it for its result): the picker's layout
 * (LocationPickerBinding) over LocationPickerViewModel. A search shows the places that match, or says that none does
 * (SearchResultHandler); the place tapped, or the user's own position, and the radius on the slider become the user's
 * location as Apply closes the screen, and the lists are fetched around it from then on. InjectableActivity's kind 4
 * is this activity, and registers the context listener whose kind 9 calls inject().
 */
class LocationPickerActivity : InjectableActivity(4), SettingsViewOwner.View {

    val viewModel: Lazy<LocationPickerViewModel> = ViewModelLazy(
        LocationPickerViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    lateinit var binding: LocationPickerBinding
    lateinit var panel: LocationPanelBinding
    private val search = SettingsViewOwner(this, this)
    private var places: List<Locations> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = SheetHost(this)
        setContentView(host)
        binding = LocationPickerBinding.inflate(layoutInflater, host)
        panel = binding.mainPanel as LocationPanelBinding
        val viewModel = viewModel.value
        viewModel.locationResult.observe(this, ObserverWrapper(SearchResultHandler(search, 0)))
        viewModel.searchErrors.observe(this, ObserverWrapper(SearchResultHandler(search, 1)))
        panel.textQuery.setOnEditorActionListener { view, _, _ ->
            search.searchQuery = view.text.toString().trim()
            viewModel.search(search.searchQuery)
            true
        }
        panel.suggestListview.setOnItemClickListener { _, _, position, _ -> pick(places[position]) }
        binding.currentLocation.setOnClickListener { pick(null) }
        panel.radiusSlider.value = LocationPickerViewModel.getDistanceKm().roundToInt().toFloat()
            .coerceIn(panel.radiusSlider.valueFrom, panel.radiusSlider.valueTo)
        panel.radiusSlider.addOnChangeListener { _, value, _ -> showRadius(value) }
        showRadius(panel.radiusSlider.value)
        panel.panelCloseBtn.setOnClickListener { finish() }
        panel.panelSubmitBtn.setOnClickListener {
            viewModel.applyLocation(panel.radiusSlider.value.toDouble())
            MainActivity.locationChanged = true
            setResult(RESULT_OK)
            // Onboarding's opt-in closed as it opened the picker: the main screen's discover tab comes next, as with a location.
            if (intent.getSerializableExtra("ORIGIN") == DiscoverOrigin.ONBOARDING) {
                startActivity(Intent(this, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.DISCOVER))
            }
            finish()
        }
        // In onboarding, the address step's sheet (the new picker) comes over the picker first.
        if (intent.getSerializableExtra("ORIGIN") == DiscoverOrigin.ONBOARDING) {
            addContentView(ComposeView(this).apply { setContent { OnboardingAddressSheet() } }, ViewGroup.LayoutParams(-1, -2))
        }
    }

    private fun pick(location: Locations?) {
        viewModel.value.selectLocation(location)
        panel.tvLocation.text = location?.name ?: getString(R.string.location_picker_current_location)
    }

    private fun showRadius(km: Float) {
        panel.tvdistance.text = getString(R.string.location_picker_radius, km.toInt())
    }

    override fun showAddresses(locations: List<Locations>) {
        places = locations
        panel.suggestListview.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, locations.map { it.name.orEmpty() })
    }

    override fun setHintVisible(visible: Boolean) {
        panel.suggestTitle.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun setListVisible(visible: Boolean) {
        panel.suggestListview.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun setHintForList(textRes: Int) = panel.suggestTitle.setText(textRes)

    /** The context listener's kind 9 injects through here. */
    fun inject() {
        injectTokenManager()
    }
}
