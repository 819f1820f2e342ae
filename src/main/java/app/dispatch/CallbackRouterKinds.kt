/*
 * Lets one object stand in for many callback interfaces: [mode] picks the branch inside each
 * callback method, and [target] is cast to whatever type that branch needs. The branches cover
 * several kinds of work: wiring future completers into camera and surface objects, turning
 * input-method content into a content payload for an editor view, reading activity results,
 * loading model weights from a file and then fetching per-task rule files, failing or retrying
 * image-capture requests, running event-store database transactions, and handing task results to
 * Play or app handlers. The object holds no state beyond its two constructor fields. Because every
 * branch casts [target], the caller must pair each mode with a target of the type that branch
 * expects.
 */
package app.dispatch

import app.ui.lambdas2.CallbackLambda

import camera.AePrecaptureController
import camera.CacheWriter
import camera.CameraEvent
import camera.Holder

import async.CoroutineJobHandle
import coroutines.CoroutineLauncher
import async.ZoomSessionConfig

import Zi.v0_2

import android.app.Activity
import android.content.ClipData
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.E_2
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.b0_2
import androidx.core.app.e_2
import androidx.core.view.ViewCompat
import androidx.lifecycle.k0_2

import capture.CaptureRequestEntry
import cameras.CameraRegistry
import app.charity.lambda.CharityOrderEventHandler
import consumers.PairConsumer
import contentcompat.CompatContentBuilder
import contentcompat.ContentBuilder
import contentcompat.PlatformContentBuilder
import contentinfo.ContentInfoSource
import crashguard.CrashGuard
import dialogs.MessageDialog
import downloads.FileDownloadCallback
import downloads.FileDownloadTask
import executors.ExecutorProvider
import flashsaleslist.SeltaRiaListConfig
import flashsalesmodel.SeltaRiaListItem
import functions.TransactionFunction
import futures.FutureCompleter
import futures.FutureResolver
import futures.ResolvedFuture
import futureutils.ImmediateFuture
import concurrent.FutureAdapter
import handlers.CursorHandler
import imagecapture.CaptureImageSink
import ime.InputContent
import launchers.FileChooserLauncher
import launchers.PermissionLauncher
import listeners.ErrorListener
import listeners.ResultListener
import app.main.ResultInvoker
import mapadapters.MapAdapter
import app.browse.map.MapFragmentCallback
import metrics.DropReason
import metrics.MetricsReport
import ml.FloatTensor
import ml.ModelStore
import ml.ModelTask
import ml.ModelWeights
import navigation.ActivityLauncher
import navigation.LaunchOptions
import permissions.PermissionActivity
import persistence.EventStore
import processing.OutputSurface
import processing.PendingSurface
import promises.ListenableResult
import prompts.PermissionPrompts
import reminder.ReminderLoad
import requests.RequestCompleteListener
import resolvers.ResolverRouter
import results.ActivityOutcome
import review.ReviewDetails
import runnables.TaskRouter
import storage.GuardedWork
import strings.StringJoin
import app.orderview.surprisebag.SurpriseBagActionHandler
import threading.ThreadChecks
import transport.TransportTarget
import app.item.ui2.UploadScheduler
import app.item.ui2.WorkInitializer
import widget.EditorView

import com.app.tgtg.feature.flashsales.item.SeltaRiaItemActivity
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.postpurchase.notification.AddReminderFragment
import com.app.tgtg.feature.tabprofile.legal.LegalActivity
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.braze.managers.f0_2
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.w_2

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

import org.json.JSONObject

/**
 * One listener object for many callback interfaces: [mode] selects the handler and [target] is the object it works on.
 */
/**
 * CallbackRouter's modes that the tree does not start, with the interfaces that only they implement: copies of
 * libraries' own callbacks (CameraX's shutdown and capture, the data-transport event store, the input connection's
 * content commit, ML model files, Play's review and resolution tasks) under renamed members, over classes that no file
 * declares, and modes of screens not yet written. Left out of the build (build/excluded.txt): CallbackRouter holds
 * the modes that the tree starts.
 */
internal class CallbackRouterKinds(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : GuardedWork,
    FutureResolver,
    AePrecaptureController,
    ActivityResultCallback<Any?>,
    a0_2,
    ResultListener,
    FileDownloadCallback,
    ErrorListener,
    PairConsumer,
    OnCompleteListener<Any?> {

    /**
     * Always builds mode 21 and discards the adapter. No method here has a branch for 21, so every
     * callback on such an object takes that method's else branch.
     */
    constructor(b: MapFragmentCallback, @Suppress("UNUSED_PARAMETER") d: MapAdapter) : this(b, 21)

    /**
     * Each mode stores the completer in its target, or hooks it onto the target, so the target can
     * finish the future later. The returned string is only a label for that future and is returned
     * right away, before the future completes.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (mode) {
            4 -> {
                val listener = target as RequestCompleteListener
                listener.completer = completer
                return "RequestCompleteListener[$listener]"
            }
            6 -> {
                // The job's completion handler is a CallbackLambda in mode 8 that holds both the
                // completer and the job itself, so finishing the job is what leads to the
                // completer being used.
                val deferred: CoroutineJobHandle = target as ZoomSessionConfig
                deferred.addCompletionHandler(CallbackLambda(8, completer, deferred))
                return "Deferred.asListenableFuture"
            }
            // Everything that reads or changes the registry's camera map runs under the registry's
            // lock. Cameras are moved out of the map while the lock is held, so two shutdowns
            // cannot both release the same camera.
            9 -> {
                val holder = target as Holder
                val registry: CameraRegistry = holder.registry
                val lock = registry.lock
                @Suppress("UNCHECKED_CAST")
                val releaseFuture: ListenableResult = synchronized(lock) {
                    val cameras = registry.cameras as LinkedHashMap<Any?, E_2>
                    // With no cameras open, the registry's stored release future is reused. If
                    // none is stored, a future that has already completed is used instead, so the
                    // shutdown goes ahead at once.
                    if (cameras.isEmpty()) {
                        registry.releaseFuture as ResolvedFuture? ?: ImmediateFuture.completed
                    } else {
                        // The release future is created only once and stored back on the registry.
                        // For example, with two cameras the first call creates and stores it and
                        // empties the map; a later call then finds the map empty and returns that
                        // same stored future.
                        var future: ListenableResult? = registry.releaseFuture as ResolvedFuture?
                        if (future == null) {
                            future = FutureAdapter.getFuture(ResolverRouter(registry, 12))
                            registry.releaseFuture = future
                        }
                        (registry.releasingCameras as HashSet<E_2>).addAll(cameras.values)
                        // Each camera gets a TaskRouter in mode 11, which holds the registry and
                        // that camera, as a listener on the direct executor. The cameras were
                        // already copied into releasingCameras just above.
                        for (camera in cameras.values) {
                            camera.a().addListener(TaskRouter(11, registry, camera), ExecutorProvider.directExecutor())
                        }
                        // Clearing the map inside the lock means any later shutdown takes the
                        // empty-map branch and does not register a second listener for these
                        // cameras.
                        cameras.clear()
                        future
                    }
                }
                // This runs after the lock is released. When the release future finishes, a
                // RunnableRouter in mode 3 runs on the holder's executor with the holder and the
                // completer; the label is returned without waiting for that.
                releaseFuture.addListener(RunnableRouter(3, holder, completer), holder.executor)
                return "CameraX shutdownInternal"
            }
            23 -> {
                val surface = target as PendingSurface
                surface.completer = completer
                // The label includes the surface's hash code so that futures from different
                // surfaces can be told apart.
                return "SettableFuture hashCode: " + surface.hashCode()
            }
            else -> {
                (target as OutputSurface).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * Builds a content payload from the input method's content and gives it to ViewCompat.Q
     * together with the target editor. The method returns true only when that call returns null.
     * If the permission request fails, it logs a warning and returns false without building
     * anything.
     */
    fun commitContent(inputContentInfo: InputContent, flags: Int, opts: Bundle?): Boolean {
        val icw = target as EditorView
        val sdk = Build.VERSION.SDK_INT
        var extras = opts
        // The permission step applies only from API level 25 onward and only when the lowest bit
        // of flags is set. In every other case the caller's opts go through unchanged.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.info as ContentInfoSource).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val linkLayout = (inputContentInfo.info as ContentInfoSource).unwrap() as Parcelable
            // The caller's bundle is copied rather than changed, so adding the unwrapped content
            // info never alters opts as the caller sees it.
            extras = if (extras == null) Bundle()
            else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkLayout)
        }
        val contentInfo2 = inputContentInfo.info as ContentInfoSource
        val clipData = ClipData(contentInfo2.getDescription(), ClipData.Item(contentInfo2.getContentUri()))
        val b2: ContentBuilder
        // From API level 31 onward the platform builder is used; below that, the compat builder's
        // clip and source are set field by field. Both paths use the same clip, the same source
        // value, the same link URI and the same extras.
        if (sdk >= 31) {
            b2 = PlatformContentBuilder(clipData, 2)
        } else {
            val compat = CompatContentBuilder()
            b2 = compat
            compat.clip = clipData
            compat.source = 2
        }
        b2.setLinkUri(contentInfo2.getLinkUri())
        b2.setExtras(extras)
        return ViewCompat.Q(icw, b2.build()) == null
    }

    /**
     * Mode 8 answers a file chooser, mode 14 reads a permission map for an activity, and every
     * other mode reads a permission map for the reminder fragment.
     */
    override fun onActivityResult(o: Any?) {
        when (mode) {
            8 -> {
                val chooser = target as FileChooserLauncher
                val result = o as ActivityOutcome
                // Only result code -1 can produce a URI. Any other code answers the chooser's
                // callback with null. Even with code -1, a missing intent or data string also
                // gives null rather than an empty array.
                if (result.resultCode == -1) {
                    val callback = chooser.filePathCallback
                    if (callback != null) {
                        var uris: Array<Uri>? = null
                        val data = result.data
                        if (data != null) {
                            val dataString = data.dataString
                            if (dataString != null) {
                                val uri = Uri.parse(dataString)
                                if (uri != null) {
                                    uris = arrayOf(uri)
                                }
                            }
                        }
                        // The callback is called at most once per result, with either a
                        // one-element array or null. Nothing is called if the chooser holds no
                        // callback.
                        callback.onReceiveValue(uris)
                    }
                } else {
                    val callback = chooser.filePathCallback
                    if (callback != null) {
                        callback.onReceiveValue(null)
                    }
                }
            }
            14 -> {
                val activity = target as PermissionActivity
                val map = o as Map<*, *>
                // Each entry maps a permission name to whether it was granted. Only the
                // notification and calendar permissions are checked, and any other key is ignored.
                // A prompt appears only for a denial where e_2.j returns false for that
                // permission.
                for (entry in map.entries) {
                    val key = entry.key as String
                    val isGranted = entry.value as Boolean
                    if (key == "android.permission.POST_NOTIFICATIONS") {
                        if (!isGranted && !e_2.j(activity, key)) {
                            PermissionPrompts.notificationsDenied()
                        }
                        // This skips the calendar check for the notification key, so a single
                        // entry can never lead to both prompts.
                        continue
                    }
                    if (key == "android.permission.WRITE_CALENDAR" && !isGranted
                        && !e_2.j(activity, key)
                    ) {
                        PermissionPrompts.calendarDenied()
                    }
                }
            }
            else -> {
                // Uses the same checks as mode 14, but asks through the fragment's activity. After
                // that the reminder load is always launched and the view model is told about the
                // result, whatever was granted or denied, and in that order.
                val fragment = target as AddReminderFragment
                val map = o as Map<*, *>
                for (entry in map.entries) {
                    val key = entry.key as String
                    val isGranted = entry.value as Boolean
                    if (key == "android.permission.POST_NOTIFICATIONS") {
                        if (!isGranted && !e_2.j(fragment.requireActivity(), "android.permission.POST_NOTIFICATIONS")) {
                            PermissionPrompts.notificationsDenied()
                        }
                        continue
                    }
                    if (key == "android.permission.WRITE_CALENDAR" && !isGranted
                        && !e_2.j(fragment.requireActivity(), "android.permission.WRITE_CALENDAR")
                    ) {
                        PermissionPrompts.calendarDenied()
                    }
                }
                val viewModel = fragment.viewModel
                CoroutineLauncher.launch(k0_2.f(viewModel), null, null, ReminderLoad(viewModel, null), 3)
                fragment.viewModel.onPermissionsResult()
            }
        }
    }

    /**
     * The target is the list of model tasks that wait for these weights. The file is parsed, its
     * tensor names are mapped through the weight key mapping, and then each task gets its rule
     * file. If any step yields null, no task is called at all.
     */
    override fun onFileReady(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as ArrayList<ModelTask>
        // Layout: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data.
        val tensors: HashMap<String, FloatTensor>? = run parse@{
            // When CrashGuard has disabled ModelStore, the parse is skipped and the result is
            // null.
            if (!CrashGuard.isDisabled(ModelStore::class.java)) {
                try {
                    try {
                        val stream: InputStream = FileInputStream(file)
                        // The file's size comes from available(), and the whole file is read into
                        // memory before anything is parsed.
                        val available = stream.available()
                        val dataStream = DataInputStream(stream)
                        val bytes = ByteArray(available)
                        dataStream.readFully(bytes)
                        dataStream.close()
                        if (available >= 4) {
                            val buffer = ByteBuffer.wrap(bytes, 0, 4)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val headerLength = buffer.getInt()
                            var offset = headerLength + 4
                            // Both the 4-byte length and the header must fit within the file's
                            // size; otherwise the parse yields null.
                            if (available >= offset) {
                                val header = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                                val names = header.names()
                                val length = names.length()
                                val keys = arrayOfNulls<String>(length)
                                for (i in 0 until length) {
                                    keys[i] = names.getString(i)
                                }
                                // Tensor data is read in sorted name order, so the sort decides
                                // which bytes belong to which name. For example, a header of
                                // {"b":[2],"a":[3,2]} is read as a first, with 6 floats (24 bytes)
                                // starting at header length plus 4, and then b, with 2 floats in
                                // the next 8 bytes.
                                if (length > 1) {
                                    Arrays.sort(keys)
                                }
                                val result = HashMap<String, FloatTensor>()
                                for (key in keys) {
                                    if (key != null) {
                                        val shapeArray = header.getJSONArray(key)
                                        val rank = shapeArray.length()
                                        val shape = IntArray(rank)
                                        var count = 1
                                        for (j in 0 until rank) {
                                            shape[j] = shapeArray.getInt(j)
                                            count *= shape[j]
                                        }
                                        // Each value takes 4 bytes, so a tensor of shape [3,2]
                                        // takes 3 × 2 × 4 = 24 bytes. A shape with no dimensions
                                        // gives a count of 1.
                                        val size = count * 4
                                        val end = offset + size
                                        // If any tensor would run past the end of the file, the
                                        // whole parse returns null, even when earlier tensors were
                                        // read in full.
                                        if (end > available) {
                                            return@parse null
                                        }
                                        val tensorBuffer = ByteBuffer.wrap(bytes, offset, size)
                                        tensorBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                        val tensor = FloatTensor(shape)
                                        tensorBuffer.asFloatBuffer().get(tensor.data, 0, count)
                                        result[key] = tensor
                                        offset = end
                                    }
                                }
                                return@parse result
                            }
                        }
                    } catch (e: Exception) {
                    }
                } catch (e: Throwable) {
                    // Only Throwables that are not Exceptions reach this catch, because the inner
                    // catch takes every Exception and leaves the parse result null.
                    CrashGuard.handleThrowable(e, ModelStore::class.java)
                }
            }
            null
        }
        // A name that appears in the mapping is replaced by its mapped key, and any other name is
        // kept as it is. For example, with the mapping {x→y}, the tensors x and z become y and z.
        // If the mapping holds null for a name, the whole result becomes null.
        val renamed: HashMap<String, FloatTensor>? = run rename@{
            if (tensors == null) {
                return@rename null
            }
            val result = HashMap<String, FloatTensor>()
            // When the mapping cannot be used, because CrashGuard has disabled ModelWeights or
            // reading the mapping throws, every name is kept unchanged.
            val mapping: Map<String, String>? = if (!CrashGuard.isDisabled(ModelWeights::class.java)) {
                try {
                    ModelWeights.keyMapping
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(e, ModelWeights::class.java)
                    null
                }
            } else {
                null
            }
            for ((name, tensor) in tensors) {
                var key = name
                if (mapping != null && mapping.containsKey(name)) {
                    key = mapping[name] ?: return@rename null
                }
                result[key] = tensor
            }
            result
        }
        // If the ModelWeights constructor throws an Exception, weights becomes null and no task is
        // processed.
        val weights: ModelWeights? = if (renamed != null) {
            try {
                ModelWeights(renamed)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (weights != null) {
            // Each task gets its own FileCallbackRouter in mode 10, holding that task and the
            // shared weights. The rule file's name is built from the task's use case and version
            // id, inside the model directory.
            for (task in slaves) {
                val builder = StringBuilder().append(task.useCase).append('_')
                val fileName = StringJoin.appendAndBuild(task.versionId, "_rule", builder)
                val ruleUri = task.ruleUri
                val callback = FileCallbackRouter(10, task, weights)
                val ruleFile = File(ModelStore.getModelDirectory(), fileName)
                // The rule file is downloaded only when the task has a rule URI and the file is
                // not on disk yet. In every other case the callback gets the file at once,
                // including the case where there is no URI and no file.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                    continue
                }
                callback.onFileReady(ruleFile)
            }
        }
    }

    /**
     * Mode 10 passes the image to the cache writer. Every other mode gives the value returned by
     * c() to the capture sink, or fails the sink's pending request when that value is null or when
     * reading it throws IllegalStateException.
     */
    override fun d(b0_: b0_2) {
        when (mode) {
            10 -> {
                val writer = target as CacheWriter
                // The pending count goes up under the writer's lock before processing starts, so
                // the count already includes this image while processImage runs.
                synchronized(writer.lock) {
                    writer.pendingCount++
                }
                writer.processImage(b0_)
            }
            else -> {
                val sink = target as CaptureImageSink
                var retried = 0
                try {
                    val image = b0_.c()
                    if (image != null) {
                        sink.onImage(image)
                    } else {
                        val pending = sink.pendingRequest as CaptureRequestEntry?
                        if (pending != null) {
                            val requestId = pending.requestId
                            val error = ImageCaptureException("Failed to acquire latest image", null)
                            ThreadChecks.checkMainThread()
                            // The pending request is read again and its id compared, so the
                            // failure applies only to the request that was pending when the error
                            // arose, not to a newer one.
                            val current = sink.pendingRequest as CaptureRequestEntry?
                            if (current != null && current.requestId == requestId) {
                                val callback = current.callback
                                val request = callback.request
                                ThreadChecks.checkMainThread()
                                // An aborted request is left as it is: it is neither retried nor
                                // reported.
                                if (!callback.aborted) {
                                    ThreadChecks.checkMainThread()
                                    // A request with retries left is re-queued; otherwise its failure is reported.
                                    val remaining = request.remainingRetries
                                    val willRetry: Int
                                    // For example, with remainingRetries at 1, the value drops to
                                    // 0, the completion fails, and the request is queued again. A
                                    // later failure at 0 then sends the error to the request's
                                    // executor through a RunnableRouter in mode 12, and the
                                    // request is not retried.
                                    if (remaining > 0) {
                                        request.remainingRetries = remaining - 1
                                        willRetry = 1
                                    } else {
                                        willRetry = 0
                                    }
                                    if (willRetry == 0) {
                                        ThreadChecks.checkMainThread()
                                        request.executor.execute(RunnableRouter(12, request, error))
                                    }
                                    // The callback is marked done and its completion failed in
                                    // both cases, always before any retry is queued.
                                    callback.markDone()
                                    callback.completion.fail(error)
                                    if (willRetry != 0) {
                                        callback.retryControl.retry(request)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    // This follows the same path as the null case above, but the
                    // IllegalStateException becomes the cause of the capture error.
                    val pending = sink.pendingRequest as CaptureRequestEntry?
                    if (pending != null) {
                        val requestId = pending.requestId
                        val error = ImageCaptureException("Failed to acquire latest image", e)
                        ThreadChecks.checkMainThread()
                        val current = sink.pendingRequest as CaptureRequestEntry?
                        if (current != null && current.requestId == requestId) {
                            val callback = current.callback
                            val request = callback.request
                            ThreadChecks.checkMainThread()
                            if (!callback.aborted) {
                                ThreadChecks.checkMainThread()
                                val remaining = request.remainingRetries
                                if (remaining > 0) {
                                    request.remainingRetries = remaining - 1
                                    retried = 1
                                }
                                if (retried == 0) {
                                    ThreadChecks.checkMainThread()
                                    request.executor.execute(RunnableRouter(12, request, error))
                                }
                                callback.markDone()
                                callback.completion.fail(error)
                                if (retried != 0) {
                                    callback.retryControl.retry(request)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStateChanged(j_: CameraEvent) {
        (target as v0_2).h(j_)
    }

    /**
     * Each database mode runs inside a transaction that is always ended in a finally block. It is
     * marked successful only if every step before that call completes without throwing, so a
     * failure partway leaves nothing committed.
     */
    override fun execute(): Any? {
        val b = target
        when (mode) {
            0 -> {
                // The builder's fields are reset, and a CursorHandler in mode 3 reads every row of
                // dropped-event counts into the map and builder to produce the report.
                val store = b as EventStore
                val builder = w_2()
                builder.b = null
                builder.c = ArrayList()
                builder.d = null
                builder.a = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val report = try {
                    val result = EventStore.useCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorHandler(store, map, builder, 3)
                    ) as MetricsReport
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return report
            }
            1 -> {
                val store = b as EventStore
                // For example, with a clock time of 1,000,000 and a clean-up age of 600,000, the
                // cutoff is 400,000. An event stamped 399,999 is counted and deleted, while one
                // stamped 400,000 is kept.
                val cutoff = store.clock.getTime() - store.config.cleanUpAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val delete = try {
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Counts per transport are recorded as drops before the delete, inside
                            // the same transaction and with the same cutoff. This makes the
                            // recorded counts match the rows that are deleted.
                            store.recordDrop(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The method returns the number of rows deleted.
                    val deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
                return delete
            }
            // Both clearing the drop counts and stamping the last upload time happen in one
            // transaction, so either both take effect or neither does.
            2 -> {
                val store = (b as StoreHolder).store as EventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // Reads the transport targets inside a transaction through a TransactionFunction
                // in mode 7, then schedules an upload for each target with the same fixed
                // arguments.
                val initializer = b as WorkInitializer
                @Suppress("UNCHECKED_CAST")
                val contexts = (initializer.store as EventStore).inTransaction(TransactionFunction(7)) as Iterable<TransportTarget>
                for (context in contexts) {
                    (initializer.scheduler as UploadScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            27 -> {
                val activity = target as MainActivity
                // Review details are stored only when task.m() returns true; otherwise the
                // activity keeps whatever value it already held.
                if (task.m()) {
                    activity.reviewDetails = task.i() as ReviewDetails
                }
            }
            else -> f0_2.a(target as f0_2, task)
        }
    }

    /**
     * Only a ResolvableApiException is acted on; every other exception is ignored. If sending its
     * resolution with request code 222 throws SendIntentException, that is also ignored.
     */
    override fun onFailure(e: Exception) {
        val b = target as Activity
        if (e is ResolvableApiException) {
            try {
                e.a.d(222, b)
            } catch (_: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * The result is passed unchanged to the handler for the mode: 12 goes to the charity order
     * handler, 17 to the surprise bag handler, and any other mode to the result invoker.
     */
    override fun onSuccess(o: Any?) {
        when (mode) {
            12 -> (target as CharityOrderEventHandler).invoke(o)
            17 -> (target as SurpriseBagActionHandler).invoke(o)
            else -> (target as ResultInvoker).invoke(o)
        }
    }
}
