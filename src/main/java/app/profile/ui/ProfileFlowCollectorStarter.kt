/*
 * Collects profileState (variant 0) only while the view lifecycle is at least STARTED, and
 * restarts the collection on each return to STARTED.
 */
package app.profile.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun DetailScreen.startProfileFlowCollector() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectProfileItems(0)
    }
}
