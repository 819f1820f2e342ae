/*
 * A ViewModel that only holds an event tracking manager and an API service.
 */
package app.ui.handlers

import androidx.lifecycle.ViewModel
import app.network.ApiService
import tracking.EventTrackingManager

class TrackingViewModel(
    @JvmField val eventTrackingManager: EventTrackingManager,
    @JvmField val apiService: ApiService
) : ViewModel()
