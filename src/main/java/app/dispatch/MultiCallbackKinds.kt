/*
 * Routes many unrelated callback interfaces through one object: the kind number set at
 * construction picks the branch each override runs and decides how the untyped first and second
 * values are cast. The three secondary constructors set kinds 13, 14 and 22 from typed arguments,
 * and every other kind comes through the primary constructor. The overrides for dispatch, accept,
 * onFileReady, updateConfig, removeTask, onApplyWindowInsets, onComplete and applyTo ignore kind
 * and always cast first and second the same way. A caller must therefore pair each kind with the
 * matching interface method, or the casts throw ClassCastException. The object holds no state of
 * its own beyond kind, first and second, and all three are read-only.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.Trace
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.L_2
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.b0_2
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener as r0_2
import callbacks.PairConsumer
import camera.AePrecaptureController
import camera.CameraInitRunnable
import camera.DynamicRangeInfo
import camera.Holder
import camera.ItemActionBinder
import camera.OutputSurface
import camera.SurfaceRequestHandle
import camera.TransformDetails
import capture.CaptureEffect
import capture.CaptureNode
import capture.CaptureStage
import capturesession.ItemChangedCallback
import capturesession.ScreenFlashHandler
import capturesession.SessionCloser
import capturesession.SyncCaptureSession
import clientmetrics.DropReason
import com.app.tgtg.feature.login.LoginActivity
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.g_2
import com.google.firebase.messaging.v_2
import component.ComponentEntry
import component.InstanceFactory
import container.ComponentLookup
import discover.ItemsAdapter
import dualprocessing.DualGlSurfaceProcessor
import eventstore.MetadataEntry
import eventstore.MetricsCounter
import eventstore.SQLiteStore
import eventstore.StoreFunction
import eventstore.StoredEvent
import extractors.VersionExtractor
import files.FileCallback
import filesync.FileSlot
import filesync.FileSource
import app.dispatch2.ActionLambda2
import futureadapter.FutureResolver
import futureadapter.FutureResult
import futureadapter.ResultFuture
import futures.AsyncTransform
import futures.EmptyResult
import futures.FutureChain
import glutils.GlChecks
import glutils.InputFormat
import insets.SurpriseBagReloader
import items.ItemContext
import kotlinx.coroutines.Job
import listeners.ContactUsItem
import listeners.ContactUsListener
import listing.DiscoverItem
import logging.AppLog
import priority.EventPriority
import processing.GlSurfaceProcessor
import processing.SnapshotResolver
import runnables.WorkNameRunnable
import synchronization.GuardedWork
import taskflow.TaskContinuation
import transport.TransportTarget
import app.item.ui2.ForwardingObserver
import worker.CancelFlagSetter
import worker.SameThreadExecutor
import app.voucher.ui.VoucherUiUtils
import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda

/**
 * MultiCallback's kinds that the tree does not build yet: copies of libraries' own callbacks (CameraX's surface and
 * capture steps, the data-transport event store, Firebase's registrar values and message intents, Braze's in-app
 * message insets) under renamed members, over classes that no file declares, and kinds over the app's own classes not
 * yet written (the contact form's list, the surprise bag's reload). Kind 12 (DispatchRunnable's frame output) goes
 * back into MultiCallback when DispatchRunnable builds. Left out of the build (build/excluded.txt): MultiCallback
 * holds the kinds that the tree starts.
 */
internal class MultiCallbackKinds(val kind: Int, val first: Any?, val second: Any?) :
    GuardedWork,
    StoreFunction,
    InstanceFactory,
    FutureResolver,
    a0_2,
    FileCallback,
    AePrecaptureController,
    AsyncTransform,
    ContactUsListener,
    SurpriseBagReloader,
    OnCompleteListener<Any?>,
    TaskContinuation,
    PairConsumer {

    /**
     * Typed entry for kind 13, which attachCompleter reads back as a GlSurfaceProcessor and its
     * DynamicRangeInfo.
     */
    constructor(renderer: GlSurfaceProcessor, input: DynamicRangeInfo) : this(13, renderer, input) {
        val map = Collections.EMPTY_MAP
    }

    /**
     * Typed entry for kind 14, the same pairing as kind 13 but with the dual processor, read back
     * by attachCompleter's branch 14.
     */
    constructor(renderer: DualGlSurfaceProcessor, input: DynamicRangeInfo) : this(14, renderer, input) {
        val map = Collections.EMPTY_MAP
    }

    /**
     * Typed entry for kind 22, the executor and work pair that attachCompleter's branch 22 runs
     * under a cancellation flag.
     */
    constructor(executor: Executor, function: Function0<*>) : this(22, executor, function)

    /**
     * Each branch starts work that later settles the completer, then returns a label string at
     * once, or Unit for kind 22. The else branch takes every kind not listed, so any unlisted kind
     * must carry a ScreenFlashHandler and an AtomicReference.
     */
    override fun attachCompleter(completer: ResultFuture<*>): Any? {
        return when (kind) {
            6 -> {
                val holder = first as Holder
                val context = second as Context
                val executor = holder.executor
                // The timestamp is read on the calling thread before the work is queued, and it is
                // handed to the runnable together with the completer.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(CameraInitRunnable(holder, context, executor, 1, completer, elapsedRealtime))
                "CameraX initInternal"
            }

            8 -> {
                val wrapper = first as SurfaceRequestHandle
                @Suppress("UNCHECKED_CAST")
                val ref = second as AtomicReference<Any?>
                // The completer goes into the shared reference, so any holder of the same
                // AtomicReference can settle it later. The label includes the handle's hash code
                // so that two requests can be told apart.
                ref.set(completer)
                "SurfaceRequest-surface-recreation(${wrapper.hashCode()})"
            }

            13 -> {
                val renderer = first as GlSurfaceProcessor
                val input = second as DynamicRangeInfo
                val map = Collections.EMPTY_MAP
                // Init runs through the renderer's own executeSafely, and the runnable receives
                // the completer that it settles.
                renderer.executeSafely(WorkNameRunnable(renderer, input, completer), SimpleCallback(20))
                "Init GlRenderer"
            }

            14 -> {
                val renderer = first as DualGlSurfaceProcessor
                val input = second as DynamicRangeInfo
                val map = Collections.EMPTY_MAP
                renderer.executeSafely(WorkNameRunnable(renderer, input, completer), SimpleCallback(20))
                "Init GlRenderer"
            }

            21 -> {
                val executor = first as Executor
                val action = second as ActionLambda2
                // The cancellation listener is registered before the work is queued, so a cancel
                // that arrives before the runnable starts still reaches the flag the runnable is
                // given.
                val cancelled = AtomicBoolean(false)
                completer.addCancellationListener(CancelFlagSetter(cancelled, 0), SameThreadExecutor.INSTANCE)
                executor.execute(WorkNameRunnable(cancelled, completer, action, 25))
                "setForegroundAsync"
            }

            22 -> {
                val executor = first as Executor
                val work = second as Function0<*>
                val cancelled = AtomicBoolean(false)
                // Same pattern as kind 21, but with flag-setter mode 1 and a plain Function0, and
                // it returns Unit instead of a label.
                completer.addCancellationListener(CancelFlagSetter(cancelled, 1), SameThreadExecutor.INSTANCE)
                executor.execute(WorkNameRunnable(cancelled, completer, work as Function0<*>))
                Unit
            }

            else -> {
                val wrapper = first as ScreenFlashHandler
                @Suppress("UNCHECKED_CAST")
                val ref = second as AtomicReference<Any?>
                // The handler work is posted to the main-thread executor rather than run on the
                // caller's thread.
                AppLog.mainThreadExecutor().execute(ItemChangedCallback(wrapper, ref, completer, 0))
                "OnScreenFlashStart"
            }
        }
    }

    /**
     * Fans one item out to both held listeners in order. If the first listener throws, the second
     * is never called.
     */
    override fun dispatch(item: ContactUsItem) {
        val firstListener = first as ContactUsListener
        val secondListener = second as ContactUsListener
        firstListener.dispatch(item)
        secondListener.dispatch(item)
    }

    /**
     * The second argument is ignored. The click listener is read from the adapter at click time,
     * so a listener set after binding is still used, and a null listener silently drops the click.
     */
    override fun accept(clickedItem: Any?, unused: Any?) {
        val adapter = first as ItemsAdapter
        val itemContext = second as ItemContext
        val item = clickedItem as DiscoverItem
        val listener = adapter.clickListener
        if (listener != null) {
            listener.accept(item, itemContext)
        }
    }

    /**
     * Kind selects the pipeline step. Every branch returns a future-like result, and failures are
     * returned as EmptyResult values rather than thrown.
     */
    override fun apply(o: Any?): Job? {
        return when (kind) {
            15 -> {
                val stage = first as CaptureStage
                val galleryOutputs = second as ArrayList<*>
                val node = stage.node as CaptureNode
                // Both options are read from element 0 of galleryOutputs, so an empty list throws
                // IndexOutOfBoundsException here.
                val qualityOptions = (galleryOutputs[0] as L_2).b
                // The default of 100 survives only when the lookup throws
                // IllegalArgumentException. A lookup that returns null instead fails the
                // requireNonNull check below with a NullPointerException.
                var jpegQualityValue: Any? = 100
                try {
                    jpegQualityValue = qualityOptions.m(L_2.j)
                } catch (e: IllegalArgumentException) {
                }
                val jpegQualityBoxed = jpegQualityValue as Int?
                Objects.requireNonNull(jpegQualityBoxed)
                val jpegQuality: Int = jpegQualityBoxed!!
                val rotationOptions = (galleryOutputs[0] as L_2).b
                // Rotation follows the same fallback rule as the quality value, with a default of
                // 0.
                var rotationValue: Any? = 0
                try {
                    rotationValue = rotationOptions.m(L_2.i)
                } catch (e: IllegalArgumentException) {
                }
                val rotationBoxed = rotationValue as Int?
                Objects.requireNonNull(rotationBoxed)
                val rotation: Int = rotationBoxed!!
                val processorHolder = (node.effect as CaptureEffect).processorHolder
                // Without a processor holder no snapshot is attempted, and the caller gets a
                // failed result carrying the "pipeline is not ready" message.
                if (processorHolder != null) {
                    val processor = processorHolder.processor as GlSurfaceProcessor
                    FutureChain.wrap(VoucherUiUtils.runCommand(SnapshotResolver(processor, jpegQuality, rotation)))
                } else {
                    EmptyResult(Exception("Failed to take picture: pipeline is not ready."), 1)
                }
            }

            25 -> {
                val closer = first as SessionCloser
                val surface: DeferrableSurface = second as OutputSurface
                // The closer is marked closed before the output surface is touched. The value
                // returned is the closer's own close future.
                closer.markClosed()
                surface.a()
                closer.closeFuture()
            }

            27 -> {
                val handler = first as ScreenFlashHandler
                val future = second as FutureResult
                // The timeout is 3 seconds, converted to 3000 ms, and it is handed to
                // TimedResolver together with the handler's scheduler.
                val toMillis = TimeUnit.SECONDS.toMillis(3L)
                val scheduler = handler.scheduler
                val pendingResult = VoucherUiUtils.runCommand(
                    TimedResolver(future, scheduler, toMillis, 3),
                )
                pendingResult
            }

            else -> {
                val liveForSessionOutputs = first as SyncCaptureSession
                val arrayList = second as ArrayList<*>
                // o holds the per-surface results, and they are matched by index to the deferrable
                // surfaces in arrayList, so both lists must have the same order and length.
                val out = o as List<*>
                AppLog.debug("SyncCaptureSessionBase", "[$liveForSessionOutputs] getSurface done with results: $out")
                if (out.isEmpty()) {
                    EmptyResult(
                        IllegalArgumentException("Unable to open capture session without surfaces"),
                        1,
                    )
                } else if (out.contains(null)) {
                    // Only the first null is reported. For example, results [s0, null, s2] give
                    // index 1, so the exception names arrayList[1].
                    val surfaceIndex = out.indexOf(null)
                    EmptyResult(
                        DeferrableSurface.SurfaceClosedException("Surface closed", arrayList[surfaceIndex] as DeferrableSurface),
                        1,
                    )
                } else {
                    // The result is passed on only when the list is non-empty and holds no nulls.
                    FutureChain.immediate(out)
                }
            }
        }
    }

    override fun onFileReady(file: File) {
        val slot = first as FileSlot
        val source = second as FileSource
        // Source and file are both assigned before onReady runs, so the callback sees a complete
        // slot. A null onReady means nothing runs.
        slot.source = source
        slot.file = file
        slot.onReady?.run()
    }

    override fun d(source: b0_2) {
        when (kind) {
            7 -> {
                val listener = first as ItemActionBinder
                val target = second as a0_2
                target.d(listener)
            }

            else -> {
                val observer = first as ForwardingObserver
                val target = second as a0_2
                target.d(observer)
            }
        }
    }

    override fun updateConfig(receiver: TransformDetails) {
        val processor = first as GlSurfaceProcessor
        val surface = second as SurfaceRequestHandle
        // YUV is chosen only when the request's range is HDR and the receiver is YUV-capable.
        // Every other case falls back to DEFAULT.
        val newMode = if (surface.rangeInfo.isHdr() && receiver.yuvCapable) {
            InputFormat.YUV
        } else {
            InputFormat.DEFAULT
        }
        val renderer = processor.renderer
        // These checks require an initialized renderer and a call on its GL thread before any
        // renderer state is changed.
        GlChecks.checkInitState(renderer.initialized as AtomicBoolean, true)
        GlChecks.checkGlThread(renderer.glThread as Thread)
        // The input format is reapplied only on a real change, so repeated calls with the same
        // mode leave the renderer's config alone.
        if (renderer.inputFormat as InputFormat != newMode) {
            renderer.inputFormat = newMode
            renderer.applyInputFormat(renderer.currentConfig)
        }
    }

    override fun removeTask(task: Task<*>): Any? {
        val tasks = first as v_2
        val intentKey = second as String
        // The removal happens while holding the monitor of the tasks object. The task is returned
        // unchanged, so the continuation passes it straight through.
        synchronized(tasks) {
            tasks.b.remove(intentKey)
            return task
        }
    }

    override fun processEvents(): Any? {
        when (kind) {
            0 -> {
                val pageLoader = first as PageLoader
                val ids = second as Iterable<*>
                val store = pageLoader.eventStore as SQLiteStore
                // With no ids, no statement is compiled or run. Otherwise every events row whose
                // _id is in the list is deleted in one statement.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + SQLiteStore.toInClause(ids)
                    store.getDatabase().compileStatement(statement).execute()
                }
            }

            else -> {
                val loader = first as PageLoader
                val hashMap = second as HashMap<*, *>

                // Each entry's key is a string and its value an Int count, recorded as dropped
                // with the INVALID_PAYLOD reason. For example, an entry "x" to 3 records 3 drops
                // under "x".
                for (entry in hashMap.entries) {
                    val metrics = loader.healthMetrics as MetricsCounter
                    (metrics as SQLiteStore).recordLogEventDropped(
                        (entry.value as Int).toLong(),
                        DropReason.INVALID_PAYLOD,
                        entry.key as String,
                    )
                }
            }
        }
        // Both branches act only through side effects, and the result is always null.
        return null
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Both held values, the view and the insets are forwarded to the wrapper's static helper,
        // and its result is returned as is.
        return DefaultInAppMessageViewWrapper.m(
            first as DefaultInAppMessageViewWrapper,
            second as View,
            view,
            insets
        )
    }

    /**
     * Runs for any task outcome, because the task itself is never inspected. Only the held Intent
     * is forwarded.
     */
    override fun onComplete(task: Task<Any?>) {
        (first as g_2).a(second as Intent)
    }

    override fun collectInfo(lookup: ComponentLookup): Any? {
        return when (kind) {
            5 -> {
                val appName = first as String
                val extractor = second as VersionExtractor
                val context = lookup.get(Context::class.java) as Context
                // The extractor id picks which device fact becomes the version string. Ids 17, 18
                // and 19 have their own branches, and every other id reads the installer package.
                val value = when (extractor.extractorId) {
                    17 -> {
                        val info = context.applicationInfo
                        // A missing applicationInfo yields an empty string. Otherwise the target
                        // SDK is turned to text, so 33 becomes "33".
                        if (info != null) {
                            info.targetSdkVersion.toString()
                        } else {
                            ""
                        }
                    }

                    18 ->
                        FirebaseCommonRegistrar.a(context)

                    19 -> {
                        val sdkInt = Build.VERSION.SDK_INT

                        // The checks run in order, so a device reporting both television and watch
                        // gets "tv". Automotive is checked only on API 23 and up, embedded only on
                        // 26 and up, and no match gives "".
                        when {
                            context.packageManager.hasSystemFeature("android.hardware.type.television") ->
                                "tv"

                            context.packageManager.hasSystemFeature("android.hardware.type.watch") ->
                                "watch"

                            sdkInt >= 23 &&
                                context.packageManager.hasSystemFeature("android.hardware.type.automotive") ->
                                "auto"

                            sdkInt >= 26 &&
                                context.packageManager.hasSystemFeature("android.hardware.type.embedded") ->
                                "embedded"

                            else ->
                                ""
                        }
                    }

                    else -> {
                        val pm = context.packageManager
                        val installerPackageName = pm.getInstallerPackageName(context.packageName)
                        // When the installer is unknown, getInstallerPackageName returns null and
                        // the value is "".
                        if (installerPackageName != null) {
                            FirebaseCommonRegistrar.b(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                // Pairs the app name taken from first with whichever string the branch produced.
                LibraryVersionInfo(appName, value)
            }

            else -> {
                val event = first as String
                val entry = second as ComponentEntry
                try {
                    // The factory call is wrapped in a trace section named by event. endSection
                    // sits in finally so the section closes even when the factory throws.
                    Trace.beginSection(event)
                    entry.factory.collectInfo(lookup)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun applyTo(o: Any?): Any? {
        val store = first as SQLiteStore
        val target = second as TransportTarget
        val database = o as SQLiteDatabase
        val config = store.config
        // Events at the target's own priority are loaded first, up to loadBatchSize. The loop then
        // tops the batch up from the other priorities in EventPriority order.
        val arrayList = store.loadEvents(database, target, config.loadBatchSize)
        for (priority in EventPriority.values()) {
            if (priority != target.priority) {
                // The remaining room shrinks as events arrive. For example, with a batch size of
                // 10 and 4 loaded first, the next priority may add up to 6, and the loop stops
                // once the room reaches 0.
                val remaining = config.loadBatchSize - arrayList.size
                if (remaining <= 0) {
                    break
                }
                arrayList.addAll(store.loadEvents(database, target.withPriority(priority), remaining))
            }
        }
        val hashMap = HashMap<Long, MutableSet<MetadataEntry>>()
        val builder = StringBuilder("event_id IN (")
        // Builds a comma-separated id list, so ids 5 and 9 give "event_id IN (5,9)", and only the
        // loaded events' metadata is queried.
        for (i in 0 until arrayList.size) {
            builder.append((arrayList[i] as StoredEvent).id)
            if (i < arrayList.size - 1) {
                builder.append(',')
            }
        }
        val selection = builder.append(')')
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null,
            null,
            null,
            null,
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Metadata rows are grouped into one set per event id, and a set is created the
                // first time an id appears.
                var set = hashMap[eventId]
                if (set == null) {
                    set = HashSet()
                    hashMap[eventId] = set
                }
                set.add(
                    MetadataEntry(
                        cursor.getString(1),
                        cursor.getString(2),
                    ),
                )
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close()
        }
        val listIterator = arrayList.listIterator()
        while (listIterator.hasNext()) {
            val storedEvent = listIterator.next() as StoredEvent
            val eventId = storedEvent.id
            // Events with no metadata rows keep their original StoredEvent untouched.
            if (!hashMap.containsKey(eventId)) {
                continue
            }
            val eventBuilder = storedEvent.event.toBuilder()
            for (entry in hashMap[eventId]!!) {
                eventBuilder.addMetadata(entry.key, entry.value)
            }
            val eventTarget = storedEvent.target
            val rebuilt = eventBuilder.build()
            // The element is replaced in place through the iterator. List order, id and target
            // stay the same, and only the event is rebuilt with its metadata added.
            listIterator.set(StoredEvent(eventId, eventTarget, rebuilt))
        }
        // The returned list mixes the target's priority first with later priorities after it,
        // capped at loadBatchSize.
        return arrayList
    }
}
