package com.app.tgtg.feature.locationpicker

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import app.listeners.InjectableActivity
import app.location.picker.LocationPickerViewModel
import app.ui.location.LocationPickerMap

/**
 * Choosing the user's location and search radius: the picker's map (LocationPickerMap) over
 * LocationPickerViewModel. InjectableActivity's kind 4 is this activity, and
 * registers the context listener whose kind 9 calls inject().
 */
class LocationPickerActivity : InjectableActivity(4) {

    val viewModel: Lazy<LocationPickerViewModel> = ViewModelLazy(
        LocationPickerViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { LocationPickerMap(viewModel.value) }
    }

    /** The context listener's kind 9 injects through here. */
    fun inject() {
        injectTokenManager()
    }
}
