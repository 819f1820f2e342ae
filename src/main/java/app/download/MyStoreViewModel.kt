/*
 * Holds the repository, saved state and tracking manager that MyStoreFragment reads directly, with
 * no logic of its own.
 */
package app.download

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.discover.UserRepository
import tracking.EventTrackingManager

class MyStoreViewModel(
    val userRepository: UserRepository,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager
) : ViewModel()
