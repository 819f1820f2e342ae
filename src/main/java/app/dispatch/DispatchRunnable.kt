/*
 * Bundles many small, unrelated tasks into one Runnable. The constructor stores an opcode, a
 * receiver and a payload, and run() casts the receiver and payload to the types that opcode
 * expects before doing one short action. The image-capture branches 7, 8 and 10 can post new
 * DispatchRunnable instances with opcodes 13 and 12 onto the capture processor's executor, so a
 * result reaches the capture callback in two hops. Branches 22 to 27 wire GL-backed SurfaceTexture
 * surfaces into single- and dual-stream state. Any opcode outside 0 to 27 falls to the else
 * branch, which publishes a packed window position for MainActivity.
 */
package app.dispatch

import account.AccountLinker
import actions.HiddenStoresTextChangedAction
import app.coroutine.lambda.Analytics
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.text.Editable
import android.view.Surface
import android.view.View
import android.widget.Toast
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.a0_2
import androidx.camera.viewfinder.core.impl.DeferredSurface
import androidx.core.util.Consumer
import androidx.lifecycle.J_2
import binding.LifecycleBinder
import camera.CacheWriter
import camera.FrameOutput
import camera.Holder
import camera.ImageHandle
import camera.OriginalItemViewHolder
import camera.OutputListener
import camera.ShutdownExecutor
import camera.SurfaceProxy
import checks.BundleUtils
import app.charity.login.CollectorFunction
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.user.requests.CollectionTime
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.J1_2
import controller.Controller
import controller.Scope
import dualstream.DualStreamState
import duration.DurationValue
import seltaria.item.SeltaRiaItemViewModel
import futures.FutureResult
import futures.ResultFuture
import gl.GlUtils
import imagecapture.BucketListRouter
import imagecapture.CameraInfoHolder
import imagecapture.CaptureProcessor
import imagecapture.ComposableLambdaFactory
import imagecapture.PendingCapture
import launcher.CoroutineLauncher
import app.logging.ErrorLogger
import app.experiment.ConnectivityUtils
import reader.ImageReaderHandle
import release.Releasable
import reloader.SurpriseBagReloader
import state.CompletableState
import state.StateValue
import stream.FrameCallback
import stream.StreamBinding
import stream.StreamListener
import stream.StreamState
import text.TextConsumer
import app.user.UserViewModel
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several small tasks, selected by [opcode], on [receiver]
 * with [payload].
 */
class DispatchRunnable(val opcode: Int, val receiver: Any?, val payload: Any?) : Runnable {

    /**
     * Every branch relies on the creator pairing the opcode with matching receiver and payload
     * types. A mismatch surfaces as a ClassCastException at the first cast, not as a silent no-op.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val service = receiver as JobInfoSchedulerService
                val params = payload as JobParameters
                // Passing false as the reschedule flag tells JobScheduler the job is done and
                // should not be retried.
                service.jobFinished(params, false)
            }

            1 -> {
                val scope = receiver as Scope
                val completableState = payload as CompletableState<*>
                (scope.logger as ImageReaderHandle).close()
                val resultFuture = scope.resultFuture as ResultFuture<*>
                val surfaceUnavailableException = DeferredSurface.SurfaceUnavailableException("Surface request will not complete.")
                resultFuture.fail(surfaceUnavailableException)
                CoroutineLauncher.complete(completableState, null)
            }

            2 -> {
                val imageReader = receiver as J1_2
                val imageListener = payload as a0_2
                imageListener.d(imageReader)
            }

            3 -> {
                val holder = receiver as Holder
                val future = payload as ResultFuture<Void?>
                // The shutdown and quit steps run only when a handler thread exists. The future at
                // the end is completed in both cases.
                if (holder.handlerThread != null) {
                    val executor = holder.executor
                    if (executor is ShutdownExecutor) {
                        // Checking isShutdown and calling shutdown while holding executor.lock
                        // makes the check and the shutdown one step for any other code that holds
                        // the same lock.
                        synchronized(executor.lock) {
                            if (!executor.executorService.isShutdown()) {
                                executor.executorService.shutdown()
                            }
                        }
                    }
                    // The handler thread is quit only after its executor service has been told to
                    // stop taking new work.
                    holder.handlerThread!!.quit()
                }
                // The future is completed with null whether or not there was anything to tear
                // down, so waiters are always released.
                future.set(null)
            }

            4 -> {
                val cacheWriter = receiver as CacheWriter
                val imageListener = payload as a0_2
                imageListener.d(cacheWriter)
            }

            5 -> {
                val outputListener = receiver as OutputListener
                val frame = payload as FrameOutput
                outputListener.onOutput(frame)
            }

            6 -> {
                val context = receiver as Context
                val throwable = payload as Throwable
                // When a connection exists, the error is both shown as a generic toast and
                // reported. When offline, only the connection toast appears and the throwable is
                // not reported.
                if (ConnectivityUtils.isConnected(context)) {
                    Toast.makeText(
                        context,
                        R.string.an_error_occurred,
                        Toast.LENGTH_SHORT
                    ).show()
                    ErrorLogger.instance.report(throwable)
                } else {
                    Toast.makeText(
                        context,
                        R.string.no_connection_try_again_later,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            7 -> {
                val cameraInfoHolder = receiver as CameraInfoHolder
                val imageProxy2 = payload as ImageHandle
                val currentTimeToPositionMilliseconds2 = cameraInfoHolder.pendingCapture
                AccountLinker.checkThread()
                // A capture that is already closed does not take the image, so the handle is
                // closed here instead of being forwarded.
                if (currentTimeToPositionMilliseconds2.closed) {
                    imageProxy2.close()
                } else {
                    // This requires the completer's future to be done already, enforcing that the
                    // image-captured step ran before this final-result step. Otherwise checkState
                    // fails with the quoted message.
                    BundleUtils.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        currentTimeToPositionMilliseconds2.completer.future.isDone()
                    )
                    currentTimeToPositionMilliseconds2.finish()
                    val captureProcessor = currentTimeToPositionMilliseconds2.processor
                    // Marking the capture finished comes before routing, then the image goes to
                    // BucketListRouter with mode 0 on the processor's executor. The bitmap path in
                    // opcode 9 uses mode 1.
                    captureProcessor.executor.execute(BucketListRouter(captureProcessor, imageProxy2, 0))
                }
            }

            8 -> {
                val cameraInfoHolder = receiver as CameraInfoHolder
                val capturedImage = payload as OriginalItemViewHolder
                val uncaughtExceptionHandler = cameraInfoHolder.pendingCapture
                AccountLinker.checkThread()
                // Unlike opcode 7, a closed capture here simply drops the payload without closing
                // it.
                if (!uncaughtExceptionHandler.closed) {
                    BundleUtils.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        uncaughtExceptionHandler.completer.future.isDone()
                    )
                    uncaughtExceptionHandler.finish()
                    val captureProcessor2 = uncaughtExceptionHandler.processor
                    // The result is handed off as an opcode 13 task, so the callback runs on the
                    // capture processor's executor rather than the current thread.
                    captureProcessor2.executor.execute(
                        DispatchRunnable(
                            13,
                            captureProcessor2,
                            capturedImage
                        )
                    )
                }
            }

            9 -> {
                val cameraInfoHolder = receiver as CameraInfoHolder
                val bitmap = payload as Bitmap
                val observer = cameraInfoHolder.pendingCapture
                AccountLinker.checkThread()
                // The bitmap path has no ordering check and does not call finish, so the capture
                // stays open after the bitmap is routed.
                if (observer.closed) {
                    // Do nothing.
                } else {
                    val captureProcessor3 = observer.processor
                    captureProcessor3.executor.execute(BucketListRouter(captureProcessor3, bitmap, 1))
                }
            }

            10 -> {
                val cameraInfoHolder = receiver as CameraInfoHolder
                val e = payload as ImageCaptureException
                val e2 = cameraInfoHolder.pendingCapture
                AccountLinker.checkThread()
                if (e2.closed) {
                    // Do nothing.
                } else {
                    // The error path uses the same ordering rule as the success paths before
                    // finishing the capture.
                    BundleUtils.checkState(
                        "onImageCaptured() must be called before onFinalResult()",
                        e2.completer.future.isDone()
                    )
                    e2.finish()
                    AccountLinker.checkThread()
                    val captureProcessor4 = e2.processor
                    // The failure is forwarded as an opcode 12 task on the processor's executor.
                    captureProcessor4.executor.execute(DispatchRunnable(12, captureProcessor4, e))
                }
            }

            11 -> {
                val composableLambdaFactory = receiver as ComposableLambdaFactory
                val pendingCapture = payload as PendingCapture
                // Drops the pending capture from the factory's tracked set. Removing one that is
                // absent leaves the set unchanged.
                composableLambdaFactory.captures.remove(pendingCapture)
            }

            12 -> {
                val captureProcessor5 = receiver as CaptureProcessor
                val exception = payload as ImageCaptureException
                val callback = captureProcessor5.callback
                // A missing callback fails loudly here. When one exists, the collector function is
                // invoked with null, and the exception object itself is not passed on.
                if (callback == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                (callback.function as CollectorFunction).invoke(null)
            }

            13 -> {
                val captureProcessor6 = receiver as CaptureProcessor
                val imageProxy = payload as OriginalItemViewHolder
                val callback = captureProcessor6.callback
                // Either a null callback or a null image handle throws NullPointerException before
                // the function is invoked with the image's output URI.
                Objects.requireNonNull(callback)
                Objects.requireNonNull(imageProxy)
                (callback.function as CollectorFunction).invoke(imageProxy.outputUri)
            }

            14 -> LifecycleBinder.bind(receiver as LifecycleBinder, payload as J_2)
            15 -> {
                val scrollRunnable = receiver as ScrollRunnable
                val countDownLatch = payload as CountDownLatch
                // The countDown sits in finally, so a thread waiting on the latch is released even
                // if the scroll runnable throws.
                try {
                    scrollRunnable.run()
                } finally {
                    countDownLatch.countDown()
                }
            }

            16 -> {
                val set = receiver as ResultFuture<Void?>
                val createMutableObserver = payload as FutureResult<*>
                // The first future is completed with null before the second is cancelled with true
                // as its argument.
                set.set(null)
                createMutableObserver.cancel(true)
            }

            17 -> {
                val runnable = receiver as Runnable
                val lock = payload as Releasable
                // Releasing in finally guarantees the Releasable is let go even when the wrapped
                // runnable throws.
                try {
                    runnable.run()
                } finally {
                    lock.release()
                }
            }

            18 -> {
                val textConsumer = receiver as TextConsumer
                val editable = payload as Editable
                textConsumer.consumer.accept(editable)
            }

            19 -> {
                val cloneFilter = receiver as Controller
                val imageWriter = payload as ImageWriter
                cloneFilter.onImageReleased(imageWriter)
            }

            20 -> {
                val userViewModel = receiver as UserViewModel
                val times = payload as List<CollectionTime>
                // The raw collection-time values are written to the repository's current user
                // first. Only afterwards is the typed list cached on the view model, so both hold
                // the same list once this returns.
                userViewModel.userRepository.currentUser().setCollectionTimes(CollectionTime.toRawValues(times))
                userViewModel.collectionTimes = times
            }

            21 -> {
                val vm = receiver as SeltaRiaItemViewModel
                val seltaRiaItem = payload as SeltaRiaItem
                vm.show(seltaRiaItem, false, false)
            }

            22 -> {
                val state = receiver as StreamState
                val frameOutput = payload as FrameOutput
                // frameCount is incremented before the GL checks, so a frame is counted even if
                // those checks throw.
                state.frameCount++
                val params = state.params
                // Both checks must pass before any GL object is created: params must be
                // initialized, and this must be running on params' GL thread.
                GlUtils.checkInitialized(params.initialized as AtomicBoolean, true)
                GlUtils.checkGlThread(params.glThread as Thread)
                val sourceTexture = SurfaceTexture(params.textureId)
                val size = frameOutput.size
                // The texture buffer is sized to the incoming frame, for example 1920 by 1080, so
                // the producer writes at that resolution.
                sourceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight())
                val frameSurface = Surface(sourceTexture)
                val exec = state.executor
                // The completion callback is registered before the surface is attached, so it is
                // in place before frames can flow.
                frameOutput.onComplete(exec, MultiCallback(12, state, frameOutput))
                frameOutput.attach(frameSurface, exec, FrameCallback(state, frameOutput, sourceTexture, frameSurface))
                // Frame-available events from this texture are delivered to the state itself on
                // the state's handler.
                sourceTexture.setOnFrameAvailableListener(state, state.handler)
            }

            23 -> {
                val state2 = receiver as StreamState
                val streamListener = payload as StreamListener
                state2.listeners.add(streamListener)
            }

            24 -> {
                val state4 = receiver as StreamState
                val streamBinding = payload as StreamBinding
                // The binding builds the surface with the state's executor and a callback that
                // carries action code 4 with this state and binding.
                val surface = streamBinding.createSurface(
                    state4.executor,
                    HiddenStoresTextChangedAction(4, state4, streamBinding)
                )
                state4.params.setSurface(surface)
                // The surface is both set on params and recorded per binding. A second call for
                // the same binding replaces the earlier entry in surfaces.
                state4.surfaces.put(streamBinding, surface)
            }

            25 -> {
                val streamBinding = receiver as StreamBinding
                val ref = payload as AtomicReference<Consumer<SurfaceProxy>>
                val proxy = SurfaceProxy(streamBinding)
                // The reference must already hold a consumer. An empty reference throws
                // NullPointerException from the !! operator.
                ref.get()!!.accept(proxy)
            }

            26 -> {
                val state5 = receiver as DualStreamState
                val frameOutput = payload as FrameOutput
                state5.frameCount++
                val dualParams = state5.params
                val isPrimary = frameOutput.isPrimary
                val size3 = frameOutput.size
                GlUtils.checkInitialized(dualParams.initialized as AtomicBoolean, true)
                GlUtils.checkGlThread(dualParams.glThread as Thread)
                // The frame's isPrimary flag picks which of the two texture ids backs the new
                // SurfaceTexture, for example the secondary id when isPrimary is false.
                val textureId = if (isPrimary) dualParams.primaryTextureId else dualParams.secondaryTextureId
                val texture = SurfaceTexture(textureId)
                texture.setDefaultBufferSize(size3.getWidth(), size3.getHeight())
                val frameSurface3 = Surface(texture)
                val exec3 = state5.executor
                val listener3 = SurpriseBagReloader(state5, texture, frameSurface3, 1)
                frameOutput.attach(frameSurface3, exec3, listener3)
                // Both textures are stored on the state, but only the secondary one gets a
                // frame-available listener on the state's handler.
                if (isPrimary) {
                    state5.primaryTexture = texture
                } else {
                    state5.secondaryTexture = texture
                    texture.setOnFrameAvailableListener(state5, state5.handler)
                }
            }

            27 -> {
                val state6 = receiver as DualStreamState
                val streamBinding = payload as StreamBinding
                val exec6 = state6.executor
                // Mirrors opcode 24 for dual streams, except that the surface callback carries
                // action code 5.
                val surface6 = streamBinding.createSurface(
                    exec6,
                    HiddenStoresTextChangedAction(5, state6, streamBinding)
                )
                state6.params.setSurface(surface6)
                state6.surfaces.put(streamBinding, surface6)
            }

            else -> {
                val activity = receiver as MainActivity
                val sourceLocation = payload as StateValue<DurationValue>
                // Defaults to 0, so the published value is 0 when analytics is enabled or the
                // block view is missing or hidden.
                var packedPosition = 0L
                if (!Analytics.isEnabled()) {
                    // mainScreenBinding must be set by the time this runs, or the !! throws
                    // NullPointerException.
                    val bottomNavView =
                        activity
                            .mainScreenBinding!!
                            .bottomNavigationBar
                            .findViewById<View>(
                                R.id.block
                            )
                    if (bottomNavView != null && bottomNavView.isShown()) {
                        val iArr = IntArray(2)
                        // getLocationInWindow fills iArr with x then y. For example, x 100 and y
                        // 200 pack to 100 times 4294967296 plus 200, which is 429496729800.
                        // Masking y with 0xFFFFFFFF keeps a negative y from sign-extending into
                        // the x half.
                        bottomNavView.getLocationInWindow(iArr)
                        // x in the high 32 bits, y in the low 32 bits
                        packedPosition = (iArr[0].toLong() shl 32) or (iArr[1].toLong() and 0xFFFFFFFFL)
                    }
                }
                // The position is wrapped in a new DurationValue and assigned to the state value,
                // replacing whatever it held before.
                sourceLocation.value = DurationValue(packedPosition)
            }
        }
    }
}
