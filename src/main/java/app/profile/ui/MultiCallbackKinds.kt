/*
 * Routes many unrelated callbacks through one class: each override casts `target` to the type it
 * needs and acts on it, and `kind` picks the branch in attachCompleter, onActivityResult and
 * onSuccess, while the other overrides ignore it. The CameraX-style steps hand a future's
 * completer to session, focus, capture or flash objects, and apply waits for an autofocus result
 * under a timeout. doRequest POSTs a batch as gzipped JSON and turns failures into status codes.
 * The rest handle location and notification permission answers, the splash consent answer, and
 * images for a ring buffer. The only state is `target` and `kind`, and whoever builds an instance
 * must pair them, since a wrong pair fails at the first cast.
 */
package app.profile.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.impl.K_2
import androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener as a0_2
import androidx.camera.core.impl.ImageReaderProxy as b0_2
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.protobuf.q0_2
import androidx.fragment.app.FragmentResultListener as r0_2
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import tracking.TrackingEvent
import app.activity.BaseActivity
import app.activity.InsetsSnapshot
import app.animation.keyframes.AsyncTransform
import app.animation.keyframes.EmptyResult
import app.backend.TransportBackendConfig
import app.camera.AePreCaptureController
import app.camera.AePrecaptureTrigger
import app.camera.AfResultHolder
import app.camera.CameraOptions
import app.camera.CameraSessionHolder
import app.camera.HeroItemViewHolder
import app.camera.OriginalItemViewHolder
import app.camera.ZoomSessionConfig
import app.camera.ZslControl
import app.compose.snapshot.FutureKt
import app.coroutine.lambda.ColorSet
import app.dispatch.TimeoutTask
import app.dispatch.ZoomBinding
import app.encoding.HttpResponse
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer as FutureCompleter
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver as FutureResolver
import kotlinx.coroutines.Job
import app.json.EncoderConfig
import app.json.JsonRequestWriter
import com.google.android.gms.tasks.OnSuccessListener as ResultCallbackHolder
import onboarding.AnswerToggler
import app.location.picker.LocationPickerViewModel
import app.main.ResultInvoker
import app.misc.AppLog
import app.reporting.BatchRequest
import app.reporting.ResponseParser
import app.requests.TransportRequest
import app.ui.binding.FlashUiCallback
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat.Type as WindowInsetsTypes
import com.app.tgtg.feature.login.SplashActivity
import com.app.tgtg.feature.login.optin.OptInActivity
import com.google.firebase.encoders.EncodingException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.Pair
import location.LocationRequestReason
import prefs.AppPrefs

/**
 * MultiCallback's kinds that the tree does not start: copies of libraries' own callbacks (CameraX's capture and
 * zero-shutter-lag steps, the data-transport backend's request) over classes that no file declares, the location
 * permission's answer of a fragment not yet written, and the splash screen's consent answer, which
 * listeners.ListenerAdapter gives. Left out of the build (build/excluded.txt): MultiCallback holds the kinds that the
 * tree starts.
 */
internal class MultiCallbackKinds(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<Any?>, r0_2, ResultCallbackHolder<Any?>, FutureResolver<Any?>, AsyncTransform, a0_2 {

    // Hands the completer to the capture step chosen by [kind] and returns that step's tag.
    override fun attachCompleter(completer: FutureCompleter<Any?>): Any {
        // The returned string only labels the future; each branch still has to see that the
        // completer is completed, either here or by the object it is handed to.
        return when (kind) {
            9 -> {
                val sessionHolder = target as CameraSessionHolder
                // Completion is deferred: the ZoomBinding task built with code 19 receives the
                // completer and runs later on the session's own executor, so this returns before
                // any session work is done.
                sessionHolder.executor.execute(ZoomBinding(19, sessionHolder, completer))
                "updateSessionConfigAsync"
            }
            11 -> {
                val aePrecaptureController = target as AePreCaptureController
                aePrecaptureController.cameraControl.focusMeteringControl.triggerAePrecapture(completer)
                // The flag is raised only after the trigger call returns, so a throw from
                // triggerAePrecapture leaves it unset.
                aePrecaptureController.state.isAePrecaptureTriggered = true
                "AePreCapture"
            }
            12 -> {
                val heroItemViewHolder = target as HeroItemViewHolder
                heroItemViewHolder.cameraControl.captureControl.postCapture()
                // The future completes with null right after postCapture, so the caller learns
                // only that the call was made, not how any capture turned out.
                completer.set(null)
                "invokePostCaptureFuture"
            }
            13 -> {
                val captureNode = target as K_2
                // The completer is wrapped in an OriginalItemViewHolder with code 0 and passed on;
                // this branch never completes it itself.
                captureNode.b(OriginalItemViewHolder(completer, 0))
                "submitStillCapture"
            }
            15 -> {
                val afResultHolder = target as AfResultHolder
                // Storing the completer is the whole step; the future completes only when code
                // holding this AfResultHolder uses it.
                afResultHolder.completer = completer
                "waitFor3AResult"
            }
            16 -> {
                val atomicRef = target as AtomicReference<Any?>
                // set overwrites whatever callback the reference held before, and that earlier one
                // is not completed here.
                atomicRef.set(FlashUiCallback(completer, 1))
                "OnScreenFlashUiApplied"
            }
            else -> {
                // Any kind not matched above, including unused numbers, lands here, so a target of
                // another type fails with ClassCastException.
                val precaptureTrigger = target as AePrecaptureTrigger
                precaptureTrigger.executor.execute(ZoomBinding(25, precaptureTrigger, completer))
                "triggerAePrecapture"
            }
        }
    }

    /**
     * Sends the batch as a gzipped JSON POST and reduces every outcome to an HttpResponse of
     * status code, optional redirect URL and next-request delay in milliseconds.
     */
    @Throws(IOException::class)
    fun doRequest(request: TransportRequest): HttpResponse {
        val transportBackendConfig: TransportBackendConfig = this.target as TransportBackendConfig
        val url = request.url as URL
        val s = q0_2.A("CctTransportBackend")
        // 4 is Log.INFO, so the URL is logged only when this tag is loggable at info level.
        if (Log.isLoggable(s, 4)) {
            Log.i(s, String.format("Making request to: %s", url))
        }
        val c = url.openConnection() as HttpURLConnection
        // The connect timeout is a fixed 30000 ms, while the read timeout comes from the backend
        // config.
        c.setConnectTimeout(30000)
        c.setReadTimeout(transportBackendConfig.readTimeout)
        c.setDoOutput(true)
        // Redirects are not followed automatically, so the 301/302/307 branch below can return the
        // Location to the caller instead.
        c.setInstanceFollowRedirects(false)
        c.setRequestMethod("POST")
        c.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
        // The headers announce a gzipped JSON body, which matches the GZIPOutputStream below, and
        // accept a gzipped reply, which is unpacked only when the server says so.
        c.setRequestProperty("Content-Encoding", "gzip")
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Accept-Encoding", "gzip")
        val d = request.apiKey as String?
        if (d != null) {
            // The key header is sent only when the request carries a non-null key.
            c.setRequestProperty("X-Goog-Api-Key", d)
        }
        try {
            // The nested use blocks close the gzip stream and then the connection's stream, which
            // writes the gzip trailer, so the body is complete only after both close.
            c.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    val dataEncoder = transportBackendConfig.dataEncoder
                    val batch = request.batch as BatchRequest
                    val writer = BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    val encoderConfig = dataEncoder.config as EncoderConfig
                    val jsonRequestWriter = JsonRequestWriter(
                        writer,
                        encoderConfig.typeEncoders, encoderConfig.valueEncoders, encoderConfig.defaultEncoder, encoderConfig.skipNulls)
                    jsonRequestWriter.encode(batch)
                    jsonRequestWriter.finish()
                    // Flushing pushes text still buffered in the writer into the gzip stream
                    // before the use blocks close it.
                    jsonRequestWriter.jsonWriter.flush()
                }
            }
        } catch (e2: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the IOException clause to yield 500 rather than 400.
            q0_2.s("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
            // Failure responses carry no redirect URL and 0 as the next-request delay.
            return HttpResponse(500, null, 0L)
        } catch (e3: UnknownHostException) {
            q0_2.s("CctTransportBackend", "Couldn't open connection, returning with 500", e3)
            return HttpResponse(500, null, 0L)
        } catch (e4: EncodingException) {
            q0_2.s("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
            return HttpResponse(400, null, 0L)
        } catch (e5: IOException) {
            // Any other IOException while opening or writing the body, including one from
            // getOutputStream, is reported as 400.
            q0_2.s("CctTransportBackend", "Couldn't encode request, returning with 400", e5)
            return HttpResponse(400, null, 0L)
        }
        // getResponseCode sits outside the try, so an IOException from here on propagates to the
        // caller, as @Throws declares.
        val responseCode = c.getResponseCode()
        val s2 = q0_2.A("CctTransportBackend")
        if (Log.isLoggable(s2, 4)) {
            Log.i(s2, String.format("Status Code: %d", Integer.valueOf(responseCode)))
        }
        q0_2.q(
            c.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        q0_2.q(
            c.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // For example, a 307 with a Location header yields HttpResponse(307, that URL, 0).
            return HttpResponse(responseCode, URL(c.getHeaderField("Location")), 0L)
        }
        if (responseCode != 200) {
            // Any other non-200 code, such as 404 or 503, is returned without reading the body.
            return HttpResponse(responseCode, null, 0L)
        }
        return c.getInputStream().use { inputStream ->
            val inputStream2 = if ("gzip" == c.getHeaderField("Content-Encoding")) GZIPInputStream(
                inputStream
            ) else inputStream
            // The reply is unpacked only when Content-Encoding is exactly "gzip"; otherwise the
            // raw stream is parsed.
            inputStream2.use { responseStream ->
                val nextRequestMillis = ResponseParser.parse(BufferedReader(InputStreamReader(responseStream))).nextRequestMillis
                HttpResponse(responseCode, null, nextRequestMillis)
            }
        }
    }

    /**
     * When the input is TRUE, sets up a wait for a capture result bounded by the config's timeout;
     * any other input returns the shared null result at once.
     */
    override fun apply(input: Any?): Job {
        val zoomSessionConfig = target as ZoomSessionConfig
        // Comparing TRUE to the input lets null and false both fall through to the null result
        // without throwing.
        if (java.lang.Boolean.TRUE == input as Boolean?) {
            val timeoutNanos = zoomSessionConfig.timeoutNanos
            val scheduledExecutorService = zoomSessionConfig.scheduler
            val sessionHolder: CameraSessionHolder = zoomSessionConfig.session
            val cameraOptions = CameraOptions(
                2
            )
            // The conversion truncates: 2500000000 ns gives 2500 ms, and anything under 1000000 ns
            // gives 0 ms.
            val millis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val afResultHolder = AfResultHolder(cameraOptions)
            // The holder is registered as a capture result listener before its future gets the
            // ZoomBinding listener, which runs on the session's executor once that future
            // finishes.
            sessionHolder.addCaptureResultListener(afResultHolder)
            val entry = ZoomBinding(24, sessionHolder, afResultHolder)
            val executor = sessionHolder.executor
            val future = afResultHolder.future
            future.delegate.addListener(entry, executor)
            // TimeoutTask with code 3 bounds the wait on the holder's future by the scheduler and
            // the millisecond value computed above.
            return FutureKt.fromResolver(
                TimeoutTask(
                    future,
                    scheduledExecutorService,
                    millis,
                    3
                )
            )
        }
        return EmptyResult.nullResult
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val activity = target as SplashActivity
        // Pending fragment transactions are run first, so navigation starts from a settled
        // fragment state.
        activity.getSupportFragmentManager().executePendingTransactions()
        // A bundle without the "accepted" key counts as a refusal, and a refusal does nothing
        // further.
        if (bundle.getBoolean("accepted", false)) {
            activity.observeAndNavigate()
        }
    }

    override fun onActivityResult(result: Any?) {
        when (this.kind) {
            0 -> {
                val bucketListFragment = target as BucketListFragment
                val state = bucketListFragment.locationViewModelLazy
                // The result must be a non-null Boolean; a null or other type throws at this cast.
                val isGranted = result as Boolean
                // The flag is cleared before any branch, so it resets whether permission was
                // granted or denied.
                bucketListFragment.isRequestingPermission = false
                if (isGranted) {
                    // CURRENT_LOCATION and MAP both pass the pending reason to
                    // onLocationPermissionGranted and then clear it, while null and NONE do
                    // nothing.
                    when (bucketListFragment.pendingLocationRequest) {
                        null -> {}

                        LocationRequestReason.CURRENT_LOCATION -> {
                            if (isGranted) {
                                val storeInformationAction = bucketListFragment.pendingLocationRequest
                                if (storeInformationAction != null)
                                    bucketListFragment.onLocationPermissionGranted(storeInformationAction)
                                // Clearing the reason after the call means a later result finds
                                // null and does nothing.
                                bucketListFragment.pendingLocationRequest = null
                            } else {
                                bucketListFragment.locationViewModel()
                                if (AppPrefs.wasLocationPermissionRequested()) {
                                    bucketListFragment.showLocationSettingsDialog()
                                } else {
                                    bucketListFragment.locationViewModel()
                                    AppPrefs.setLocationPermissionRequested()
                                }
                            }
                        }

                        LocationRequestReason.MAP -> {
                            if (isGranted) {
                                val storeInformationAction = bucketListFragment.pendingLocationRequest
                                if (storeInformationAction != null)
                                    bucketListFragment.onLocationPermissionGranted(storeInformationAction)
                                bucketListFragment.pendingLocationRequest = null
                            } else {
                                state.value
                                if (AppPrefs.wasLocationPermissionRequested()) {
                                    bucketListFragment.showLocationSettingsDialog()
                                } else {
                                    state.value
                                    AppPrefs.setLocationPermissionRequested()
                                }
                            }
                        }

                        LocationRequestReason.NONE -> {}
                    }
                } else {
                    // Any denial, whatever reason was pending, shows the location settings dialog.
                    bucketListFragment.showLocationSettingsDialog()
                }
            }

            3 -> {
                val pickerViewModel = target as LocationPickerViewModel
                val mutableState = pickerViewModel.showRationale
                val masterViewModel = pickerViewModel.locationViewModelLazy
                val results =
                    result as Map<*, *>
                // Permission counts as granted if either entry is true; for example {FINE: false,
                // COARSE: true} is granted, and a missing or null entry counts as not granted.
                val isGranted = results["android.permission.ACCESS_FINE_LOCATION"] == true || results["android.permission.ACCESS_COARSE_LOCATION"] == true
                // Unlike kind 0, there is no outer grant check: a denial is handled inside each
                // reason's branch.
                when (pickerViewModel.pendingLocationRequest) {
                    null -> {}

                    LocationRequestReason.CURRENT_LOCATION -> {
                        if (isGranted) {
                            val locationAction = pickerViewModel.pendingLocationRequest
                            if (locationAction != null)
                                pickerViewModel.onLocationPermissionGranted(locationAction)
                            pickerViewModel.pendingLocationRequest = null
                        } else {
                            pickerViewModel.locationViewModel()
                            if (AppPrefs.wasLocationPermissionRequested()) {
                                // A denial after an earlier request raises showRationale and
                                // replaces the compose content; binding!! throws if the binding is
                                // already gone.
                                mutableState.value = java.lang.Boolean.TRUE
                                pickerViewModel.binding!!.composeView.setContent(
                                    ColorSet(AnswerToggler(pickerViewModel, 0), true, -1283612075)
                                )
                            } else {
                                pickerViewModel.locationViewModel()
                                // A first denial only records that the request was made, so the
                                // next denial takes the rationale path.
                                AppPrefs.setLocationPermissionRequested()
                            }
                        }
                    }

                    LocationRequestReason.MAP -> {
                        if (isGranted) {
                            val locationAction = pickerViewModel.pendingLocationRequest
                            if (locationAction != null)
                                pickerViewModel.onLocationPermissionGranted(locationAction)
                            pickerViewModel.pendingLocationRequest = null
                        } else {
                            masterViewModel.value
                            if (AppPrefs.wasLocationPermissionRequested()) {
                                mutableState.value = java.lang.Boolean.TRUE
                                pickerViewModel.binding!!.composeView.setContent(
                                    ColorSet(AnswerToggler(pickerViewModel, 0), true, -1283612075)
                                )
                            } else {
                                masterViewModel.value
                                AppPrefs.setLocationPermissionRequested()
                            }
                        }
                    }

                    LocationRequestReason.NONE -> {}
                }
            }

            else -> {
                // Every kind other than 0 and 3 is treated as the notification permission answer
                // of an OptInActivity.
                val optInActivity = target as OptInActivity
                val isGranted = result as Boolean
                // The denied flag is stored only when the answer is false and the check on
                // POST_NOTIFICATIONS also returns false.
                if (!isGranted && !androidx.core.app.e_2.j(optInActivity, "android.permission.POST_NOTIFICATIONS")) {
                    AppPrefs.setNotificationPermissionDenied()
                }
                // Both paths save the choice and switch push on or off to match; only outside
                // onboarding and re-onboarding does the step finish here.
                if (!optInActivity.optInViewModel().launchConfig.isOnboarding() && !optInActivity.optInViewModel().launchConfig.isReOnboarding()) {
                    val optInViewModel = optInActivity.optInViewModel()
                    optInViewModel.userRepository.userSettings().setWantsPushNotifications(isGranted)
                    optInViewModel.pushManager.setEnabled(isGranted)
                    optInViewModel.finishStep()
                } else {
                    val optInViewModel = optInActivity.optInViewModel()
                    optInViewModel.userRepository.userSettings().setWantsPushNotifications(isGranted)
                    optInViewModel.pushManager.setEnabled(isGranted)
                    // For example, a refusal during onboarding tracks the native-prompt screen
                    // name with PUSH_OPTIN_STATUS false.
                    val map = mapOf(
                            Pair(
                                TrackingKey.SCREEN,
                                AnalyticsValue(TrackingScreen.ONBOARDING_NATIVE_PROMPT.trackingName())
                            ),
                            Pair(
                                TrackingKey.PUSH_OPTIN_STATUS,
                                AnalyticsValue(isGranted)
                            )
                    )
                    optInViewModel.trackEvent(
                        TrackingEvent.CORE_NOTIFICATIONS_SAVED,
                        map
                    )
                }
            }
        }
    }

    /**
     * Moves the newest image into the ring buffer and never throws on a failed acquire.
     */
    override fun onImageAvailable(imageReader: b0_2) {
        val zslControl = target as ZslControl
        try {
            val acquireLatestImage = imageReader.acquireLatestImage()
            // acquireLatestImage can return null when no image is ready; then nothing is enqueued.
            if (acquireLatestImage != null) {
                zslControl.imageRingBuffer.enqueue(acquireLatestImage)
            }
        } catch (e: IllegalStateException) {
            // The failure is logged and not rethrown, so the callback returns normally and the
            // next image can still be taken.
            AppLog.error(
                "ZslControlImpl",
                "Failed to acquire latest image IllegalStateException = " + e.message
            )
        }
    }

    override fun onSuccess(result: Any?) {
        // Kind 2 hands the result to a callback function. Every other kind goes to a ResultInvoker.
        when (kind) {
            // The cast to a function type checks only that the target is a one-argument function;
            // its parameter type is not checked.
            2 -> {
                (target as (Any?) -> Unit).invoke(result)
            }
            else -> {
                (target as ResultInvoker).invoke(result)
            }
        }
    }

    /**
     * The first argument is ignored: `backup` becomes the target with kind 13, so attachCompleter
     * takes its K_2 branch.
     */
    constructor(barcodeListener: ZoomSessionConfig, backup: K_2) : this(backup, 13)
}
