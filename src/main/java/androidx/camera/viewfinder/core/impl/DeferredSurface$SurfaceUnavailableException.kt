package androidx.camera.viewfinder.core.impl

/**
 * Exception which represents that the [Surface][android.view.Surface] is unavailable.
 * @param message Description of the exception.
 */
class `DeferredSurface$SurfaceUnavailableException`(message: String) : Exception(message)
