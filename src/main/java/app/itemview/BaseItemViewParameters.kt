/*
 * Groups the event tracking, saved state, event repository, impression tracker and experiment
 * dependencies into one data class value, with generated equality and copy.
 */
package app.itemview

import androidx.lifecycle.SavedStateHandle
import app.discover.EventRepository
import app.experiment.ExperimentManager
import app.experiment.ItemViewTracker
import tracking.EventTrackingManager

data class BaseItemViewParameters(
    val eventTrackingManager: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val eventRepository: EventRepository,
    val impressionHelper: ItemViewTracker,
    val experimentManager: ExperimentManager
)
