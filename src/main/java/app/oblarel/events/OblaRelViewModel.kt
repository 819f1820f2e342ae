/*
 * Holds a preferences data store and a shared event flow that the event lambdas emit into and
 * screens read through eventFlow.
 */
package app.oblarel.events

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import tracking.EventTrackingManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

class OblaRelViewModel(
    private val eventTrackingManager: EventTrackingManager,
    val dataStore: DataStore<Preferences>,
) : ViewModel() {
    private val _events = MutableStateFlow<Any?>(null)

    val events = _events

    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a value
     * emitted with no collectors is dropped.
     */
    val eventChannel = MutableSharedFlow<Any>()
    val eventFlow = eventChannel.asSharedFlow()
}
