package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.favorites.ui.DeferredAction
import app.savedstate.SavedStateOwner
import common.DispatcherProvider
import observers.RegistryLifecycleObserver

/**
 * Controls the saved state of a [SavedStateOwner] and ties it to the owner's lifecycle.
 */
class SavedStateRegistryController(
    val owner: SavedStateOwner,
    val onAttach: DeferredAction,
) {
    val registry: DispatcherProvider = DispatcherProvider(29)

    var restoredState: Bundle? = null
    val components = LinkedHashMap<Any?, Any?>()
    var restored = false
    var attached = false
    var allowRestore = true

    /**
     * Ties this controller to the lifecycle of the [SavedStateOwner].
     *
     * @throws IllegalStateException if the owner's lifecycle is past its initialization stage or
     * this method has already been called.
     */
    fun attach() {
        // Attaching is allowed only while the owner is still INITIALIZED, so the observer is
        // registered before any later lifecycle event.
        check(owner.lifecycle.currentState === Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        check(!attached) { "SavedStateRegistry was already attached." }

        // onAttach runs before the observer is added, so it runs while this controller has no
        // lifecycle observer yet.
        onAttach.invoke()

        owner.lifecycle.addObserver(
            RegistryLifecycleObserver(this, 4),
        )

        // Set only after every step succeeds; if onAttach or addObserver throws, attach can still
        // be called again.
        attached = true
    }
}
