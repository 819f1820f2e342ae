package app.ui.handlers

import androidx.lifecycle.j0_2
import app.network.ApiService
import tracking.EventTrackingManager

/**
 * Holds the two injected dependencies and declares no behaviour of its own.
 */
class TrackingViewModel(
    @JvmField val eventTrackingManager: EventTrackingManager,
    @JvmField val apiService: ApiService
) : j0_2()
