/*
 * Builds DisposableEffect bodies that first call controller.b(null), h() and f() in that order.
 * Each then registers a lifecycle observer on the owner's lifecycle and returns a W_2 holding that
 * lifecycle and observer.
 */
package app.ingredients.ui

import E1.W_2
import Mb.f_2
import androidx.compose.runtime.DisposableEffectScope as I_2
import androidx.lifecycle.LifecycleOwner

/**
 * Uses a LifecycleForwarder and passes 4 as the first W_2 argument.
 */
public fun mapController(
    controller: f_2,
    lifecycleOwner: LifecycleOwner,
): (I_2) -> W_2 =
    { _ ->
        controller.b(null)
        controller.h()
        controller.f()
        val observer = LifecycleForwarder(controller = controller)
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(observer)
        W_2(4, lifecycle, observer)
    }

/**
 * Matches mapController except that it uses a GlobalOpRecordingObserver and passes 17 to W_2.
 */
public fun globalOpRecordingObserver(
    controller: f_2,
    lifecycleOwner: LifecycleOwner,
): (I_2) -> W_2 =
    { _ ->
        controller.b(null)
        controller.h()
        controller.f()
        val observer = GlobalOpRecordingObserver(controller)
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(observer)
        W_2(17, lifecycle, observer)
    }
