/*
 * Binds the back camera to a lifecycle with one preview and one JPEG capture use case, both built
 * once when the controller is created. Preview surface requests are published through stateFlow
 * and exposed read-only as lastStateFlow. bindCamera suspends for as long as the binding should
 * last, then unbinds and clears boundCamera when its coroutine is cancelled.
 */
package app.camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CameraController(val context: Context) {

    var boundCamera: Camera? = null

    val stateFlow = MutableStateFlow<SurfaceRequest?>(null)
    val lastStateFlow: StateFlow<SurfaceRequest?> = stateFlow

    val preview: Preview
    val imageCapture: ImageCapture

    init {
        val preview = Preview.Builder().build()
        // Each new request replaces the last, since a StateFlow holds one value.
        preview.setSurfaceProvider { request -> stateFlow.value = request }
        this.preview = preview

        this.imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setJpegQuality(85)
            .build()
    }

    suspend fun bindCamera(lifecycleOwner: LifecycleOwner) {
        val provider = ProcessCameraProvider.awaitInstance(context)
        // Drops whatever this provider had bound, so repeated calls rebind from scratch.
        provider.unbindAll()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        val bound = provider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
        boundCamera = bound
        // Keep the camera bound until the calling coroutine is cancelled.
        try {
            awaitCancellation()
        } finally {
            // Runs on cancellation as well, so the camera is released however the wait ends.
            provider.unbindAll()
            boundCamera = null
        }
    }
}
