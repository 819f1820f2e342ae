/*
 * Collects location picker events (variant 1) only while the view lifecycle is STARTED, and
 * cancels the collection when it stops.
 */
package app.profile.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DetailScreen.startProfileStateCollector() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectProfileItems(1)
    }
}
