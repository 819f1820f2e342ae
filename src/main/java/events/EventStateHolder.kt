package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Carries the one-off events that view models send to whichever screen shows them. */
class EventStateHolder {
    private val pending = MutableSharedFlow<Event>(extraBufferCapacity = 16)

    val events: SharedFlow<Event> = pending

    fun emitEvent(event: Event) {
        pending.tryEmit(event)
    }

    fun dispatch(event: Event) = emitEvent(event)

    fun sendEvent(event: Event) = emitEvent(event)

    /** The events as a screen that navigates on them follows them. */
    val navigationEvents: SharedFlow<Event> get() = events

    /** A screen starts following the events: what an earlier screen left unhandled is dropped. */
    fun initialize() = pending.resetReplayCache()
}
