/*
 * Two lifecycle observers forward lifecycle events to one controller. Resume calls f, pause calls
 * e, stop calls i and destroy calls c, while create and start do nothing.
 */
package app.ingredients.ui

import Mb.f_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The controller is held for the observer's lifetime and gets one call per forwarded event.
 */
class LifecycleForwarder(
    private val controller: f_2
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) {
        controller.f()
    }

    override fun onPause(owner: LifecycleOwner) {
        controller.e()
    }

    override fun onStop(owner: LifecycleOwner) {
        controller.i()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        controller.c()
    }
}

/**
 * In the shown code it forwards the same events to the same controller calls as
 * LifecycleForwarder.
 */
class GlobalOpRecordingObserver(
    private val controller: f_2
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) {
        controller.f()
    }

    override fun onPause(owner: LifecycleOwner) {
        controller.e()
    }

    override fun onStop(owner: LifecycleOwner) {
        controller.i()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        controller.c()
    }
}
