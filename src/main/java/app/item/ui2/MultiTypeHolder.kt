/*
 * Holds two untyped slots, primary and secondary, whose meaning is fixed by an integer type code
 * that the constructor sets, and each interface method casts the slots to the types that code
 * expects. Constructors are the only place type is set: for example 28 for an identity property
 * store, 20 for Reed-Solomon encoding, 10 for a lock file and 0 for work dependency queries.
 * Calling a method meant for another code fails at its cast. Some methods change the slots as they
 * run: wrapImage clears the pending capture tag, lockFile stores its channel, and encode grows the
 * cached generator list. The companion adds a lazily created shared instance and a recursive
 * layout-tree walk that fires global-position callbacks.
 */
package app.item.ui2

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.os.Looper
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.util.Size
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.Surface
import androidx.camera.core.impl.A0_2
import androidx.camera.core.impl.a0_2
import androidx.camera.core.impl.b0_2
import androidx.camera.viewfinder.core.ViewfinderSurfaceRequest
import androidx.work.impl.WorkDatabase_Impl
import bindings.MenuItemBinding
import bundles.BundleFactory
import callbacks.OutcomeCallback
import capture.CaptureRequestInfo
import co.datadome.sdk.z_2
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import common.IndexedHandler
import common.IndexedProvider
import common.SourceHandle
import completion.CompletionListener
import concurrency.DirectExecutor
import concurrency.TaskCompletionSource
import conditions.Conditions
import database.RoomDatabaseHolder
import database.RoomStatement
import dbutil.QueryHelpers
import dispatch.CallbackRunnable
import errors.StackTraces
import filesystem.FileChecks
import fontcallbacks.FontCallbackHolder
import fonts.FontLoaderTask
import fonts.FontResult
import frames.FrameInfo
import frames.SurfaceSession
import functions.Mapper
import futures.ResultCompleter
import grouping.GroupEntries
import guards.Guards
import holders.ListenerRegistryHolder
import http.ApiCall
import http.ApiResponse
import http.ExecutorCall
import http.ResponseCallback
import imaging.CameraImage
import imaging.ImagePainters
import imaging.SizedCameraImage
import images.LoadedImage
import itemcallbacks.ItemChangedCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Properties
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import app.ui.lambda.DelegatingNode
import app.ui.lambda.LayoutState
import layout.LayoutTreeNode
import layout.NodeUtils
import layout.PositionAwareNode
import licenses.DeviceInfoHolder
import licenses.FontLoaderTaskHolder
import licenses.LicenseEntry
import licenses.ResourceHolder
import logging.EventLogger
import compose.layout.modifiers.ModifierNode
import options.BundleOptions
import painters.AsyncPainter
import painters.LoadingState
import parameters.BundleProvider
import parameters.ParameterSource
import reedsolomon.GaloisField
import reedsolomon.GaloisPolynomial
import registry.ListenerRegistry
import relay.ListenerRelay
import requests.LoadRequest
import results.ResultCallback
import app.item.ui.FontRequestCallback
import scopes.ScopeUtils
import sessions.SessionScope
import settings.ApiSettings
import slotdata.GroupReader
import slots.GroupListSource
import surfaces.SurfaceReleaser
import taskcore.ListenerKey
import taskcore.PendingTask
import targets.LoadTarget
import threading.HandlerExecutor
import tracking.IdentityConfiguration
import tracking.UserIdentity
import vectors.ArrayVector

/**
 * Implements many callback interfaces at once, and which overrides are meaningful depends on type.
 * Overrides without a type check assume the matching constructor filled the slots.
 */
class MultiTypeHolder(
    @JvmField val type: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : OnCompleteListener<Any>, b0_2, ResponseCallback, OutcomeCallback, GroupListSource, LoadTarget,
    CompletionListener, ParameterSource {
    companion object {

        /**
         * Shared instance filled by getInstance; once set, later calls return it unchanged,
         * whatever context they pass.
         */
        @JvmField
        var instance: MultiTypeHolder? = null

        @JvmStatic
        fun getInstance(context: Context): MultiTypeHolder? {
            // Created once: the Context constructor with type 4 stores the application context in
            // secondary, and the client built from it goes into primary, where fetchOssPackageName
            // later casts it back.
            if (instance == null) {
                val holder = MultiTypeHolder(context, 4)
                instance = holder
                holder.primary = DeviceInfoHolder(
                    holder.secondary as Context,
                    null,
                    DeviceInfoHolder.CLIENT_KEY,
                    null,
                    ApiSettings.DEFAULT
                )
            }
            return instance

        }

        @JvmStatic
        fun isInStock(baseItemMnuV2: BaseItemMnuV2): Boolean {
            // Zero or negative stock counts as out of stock; e.g. 1 gives true, while 0 or -2
            // gives false.
            return baseItemMnuV2.availableStock > 0
        }

        @JvmStatic
        fun getResourcesForPackage(context: Context, packageName: String): ResourceHolder {
            return try {
                val resources = context.packageManager.getResourcesForApplication(packageName)
                ResourceHolder(resources, packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("OssLicenses", "Unable to get resources for $packageName, using local resources.")
                ResourceHolder(context.resources, context.packageName)
            }
        }

        /** Notifies position-aware modifier nodes of [node] and its subtree. */
        @JvmStatic
        fun dispatchPositionedCallbacks(node: LayoutTreeNode) {
            // Detached nodes are skipped along with their whole subtree. Attached ones are visited
            // even when they can't fire callbacks now, so their flag is cleared and their children
            // are reached.
            if (node.attachCount > 0) {
                // Callbacks fire only for a node that is idle, has no measure or layout pending,
                // is not deactivated and is placed.
                if (node.layoutDelegate.layoutState == LayoutState.Idle && !node.isMeasurePending() &&
                    !node.isLayoutPending() && !node.isDeactivated && node.isPlaced()
                ) {
                    var current: ModifierNode? = node.nodes.head
                    // The head's aggregateKindSet stands for the rest of the chain, so a clear
                    // 0x100 bit there skips the whole modifier walk.
                    if ((current!!.aggregateKindSet and 0x100) != 0) {
                        while (current != null) {
                            if ((current.kindSet and 0x100) != 0) {
                                var pending: ModifierNode? = current
                                var stack: ArrayVector? = null
                                // Drains one modifier and any delegates carrying bit 0x100.
                                // Position-aware nodes get their callback; delegating nodes expand
                                // into their matching delegates; anything else is replaced by the
                                // next stacked node.
                                while (pending != null) {
                                    if (pending is PositionAwareNode) {
                                        pending.onGloballyPositioned(NodeUtils.requireCoordinator(pending, 256))
                                    } else if ((pending.kindSet and 0x100) != 0 && pending is DelegatingNode) {
                                        var delegate: ModifierNode? = pending.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x100) != 0) {
                                                // The first matching delegate becomes pending
                                                // directly, with no stack needed. A second match
                                                // pushes the earlier pending node and then each
                                                // further match. E.g. delegates A (bit set), B
                                                // (clear), C (bit set): A becomes pending, then A
                                                // and C are pushed and pending becomes null.
                                                if (++count == 1) {
                                                    pending = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = ArrayVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (pending != null) {
                                                        stack.add(pending)
                                                        pending = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one match the loop runs again on it without
                                        // using the stack; otherwise the next node is popped from
                                        // the stack.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    pending = NodeUtils.pop(stack)
                                }
                            }
                            // Stops walking the chain once nothing from this node down carries the
                            // bit.
                            if ((current.aggregateKindSet and 0x100) == 0) {
                                break
                            }
                            current = current.child
                        }
                    }
                }
                // Cleared for every attached node visited, whether or not its callbacks fired.
                node.needsPositionDispatch = false
                val children = node.getChildren()
                val content = children.content
                val size = children.size
                // Children are handled depth-first by recursion, one stack frame per tree level.
                for (i in 0 until size) {
                    dispatchPositionedCallbacks(content[i] as LayoutTreeNode)
                }
            }
        }

    }

    /**
     * Arguments arrive as secondary then primary and are placed into the matching fields.
     */
    constructor(secondary: Any?, primary: Any?, marker: Boolean, type: Int) : this(type, primary, secondary)

    /**
     * Type 2: the source handle goes into secondary and primary stays null.
     */
    constructor(source: SourceHandle?) : this(2, null, source)

    constructor(context: Context, type: Int) : this(type, null, null) {
        // Type 22 keeps the given context itself in primary. Every other code stores the
        // application context in secondary and leaves primary null, which is the form getInstance
        // relies on with type 4.
        when (type) {
            22 -> {
                primary = context
                secondary = null
            }
            else -> secondary = context.applicationContext
        }
    }

    constructor(name: String?, entry: LicenseEntry?, handler: IndexedHandler?) : this(14, entry, name)

    /**
     * Type 18 starts with an empty SparseIntArray in primary. availability must pass the non-null
     * check before it is put into secondary.
     */
    constructor(availability: com.google.android.gms.common.a_2?) : this(18, SparseIntArray(), null) {
        Guards.checkNotNull(availability)
        secondary = availability
    }

    /**
     * Type 28: secondary becomes a property store over a file in the configured storage directory.
     * It is loaded here so that getStoredIdentifiers and the id setters work on its Properties.
     */
    constructor(configuration: IdentityConfiguration) : this(28, configuration, null) {
        val directory = configuration.storageDirectory
        FileChecks.verify(directory)
        val store = StringFormatter(directory, configuration.instanceName, configuration.logger)
        secondary = store
        val propertyFile = store.file as File
        var loaded = false
        if (propertyFile.exists()) {
            try {
                FileInputStream(propertyFile).use { stream ->
                    (store.properties as Properties).load(stream)
                }
                loaded = true
            } catch (e: Throwable) {
                propertyFile.delete()
                (store.logger as EventLogger?)?.error(
                    "Failed to load property file with path " + propertyFile.absolutePath + ", error stacktrace: "
                            + StackTraces.describe(e)
                )
            }
        }
        // A missing or just-deleted file is recreated empty, together with its parent directories.
        if (!loaded) {
            propertyFile.parentFile.mkdirs()
            propertyFile.createNewFile()
        }
        val apiKey = configuration.apiKey
        val sameKey: Boolean
        if (apiKey != null) {
            val property = (store.properties as Properties).getProperty("api_key", null)
            // Keys conflict only when both a configured key and a stored api_key exist and differ.
            // E.g. stored "k1" with configured "k2" gives false; no stored key, or no configured
            // key, counts as a match.
            sameKey = if (property != null) property == apiKey else true
        } else {
            sameKey = true
        }
        // Stored identifiers belong to another API key and are dropped.
        if (!sameKey) {
            // All four entries are dropped and the file is rewritten before the new key is put, so
            // user and device ids from another key are not kept.
            val keys = listOf("user_id", "device_id", "api_key", "experiment_api_key")
            for (key in keys) {
                (store.properties as Properties).remove(key)
            }
            store.save()
        }
        if (apiKey != null) {
            // Written on every construction that has a key, including the first run, so the next
            // load can compare against it.
            store.put("api_key", apiKey)
        }
    }

    /**
     * Type 29: the menu item goes into primary and the change callback into secondary.
     */
    constructor(
        itemMnuV2: BaseItemMnuV2,
        itemBinding: MenuItemBinding,
        itemChangedCallback: ItemChangedCallback
    ) : this(29, itemMnuV2, itemChangedCallback)

    /**
     * Each listed code gets its own pair of slot values. Code 13 leaves both null, and any code
     * not listed gets a 16-slot LayoutTreeNode vector in primary.
     */
    constructor(type: Int) : this(type, null, null) {
        when (type) {
            8 -> {
                primary = Any()
                // A fresh lock object paired with a queue bounded at 512 elements.
                secondary = ArrayBlockingQueue<Any>(512)
            }
            13 -> {}
            16 -> {
                primary = AboutQuizCallback(IndexedHandler(23))
                secondary = AboutQuizCallback(IndexedProvider(23))
            }
            26 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            27 -> {
                // Captures the choreographer and looper of whichever thread runs this constructor.
                primary = Choreographer.getInstance()
                secondary = Looper.myLooper()
            }
            else -> primary = ArrayVector(arrayOfNulls<LayoutTreeNode>(16))
        }
    }

    /**
     * Type 0: getDependentWorkIds later casts primary back to this database, and secondary holds
     * an adapter built over the same database.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, null) {
        secondary = DatabaseAdapter(database, 0)
    }

    /**
     * Type 9: secondary is a set that compares by identity rather than equals, so two equal but
     * distinct objects are both kept.
     */
    constructor(database: RoomDatabaseHolder) : this(9, database, null) {
        val set = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        secondary = set
    }

    /**
     * Type 20: the generator cache starts with the constant polynomial 1, the degree-0 generator,
     * so the cache is never empty when encode extends it.
     */
    constructor(field: GaloisField?) : this(20, field, null) {
        val generators = ArrayList<GaloisPolynomial>()
        secondary = generators
        generators.add(GaloisPolynomial(field, intArrayOf(1)))
    }

    /**
     * Type 10: primary is the lock file path, the name with ".lck" appended; e.g. "db" becomes
     * "db.lck".
     */
    constructor(filename: String) : this(10, filename + ".lck", null)

    /**
     * Type 7: the reader in primary backs the forwarding image overrides below.
     */
    constructor(reader: J1_2?) : this(7, reader, null)

    override fun onComplete(task: Task<Any>) {
        // Types 6 and 12 remove the secondary key from the registry in primary while holding its
        // lock. Every other code instead removes primary, used as the key, from the registrations
        // of the callback in secondary.
        if (type == 6) {
            val registry = primary as ListenerRegistryHolder
            val key = secondary as ListenerKey
            synchronized(registry.lock) {
                registry.listeners.remove(key)
            }
        } else {
            if (type != 12) {
                ((secondary as AboutQuizCallback).registrations as MutableMap<Any?, Any?>).remove(primary as ListenerKey)
                return
            }
            removeCompletedTask(task)
        }
    }

    /**
     * The task itself is not inspected; completion alone triggers removal. Synchronizing on
     * registry.lock orders the removal with other code that holds the same lock.
     */
    private fun removeCompletedTask(task: Task<*>?) {
        val registry = primary as ListenerRegistry
        val key = secondary as ListenerKey
        synchronized(registry.lock) {
            registry.listeners.remove(key)
        }
    }

    fun fetchOssPackageName(packageName: String): String {

        // Blocks the calling thread for up to two seconds waiting for the client's answer.
        // Interruption, a failed call or a timeout all fall back to returning packageName
        // unchanged.
        return try {
            val client = primary as DeviceInfoHolder
            val task: PendingTask = client.executeCall(0, FontLoaderTaskHolder(client, packageName))

            // Bridges the pending task into a completion source that supports a timed get.
            val taskCompletionSource = TaskCompletionSource()
            taskCompletionSource.task = task
            task.addListener(DirectExecutor.INSTANCE, ResultCallback(taskCompletionSource))
            taskCompletionSource.get(2, TimeUnit.SECONDS) as String
        } catch (e: InterruptedException) {
            Log.w("OssLicenses", "Failed to get package name from OssLicensesClient", e)

            packageName
        } catch (e: ExecutionException) {
            Log.w("OssLicenses", "Failed to get package name from OssLicensesClient", e)
            packageName
        } catch (e: TimeoutException) {
            Log.w("OssLicenses", "Failed to get package name from OssLicensesClient", e)
            packageName
        }
    }

    override fun onLoadStart(image: LoadedImage?) {
        val painter = secondary as AsyncPainter
        // A loaded image is turned into a placeholder painter, using the request's context and the
        // painter's quality; without an image the loading state carries null.
        val placeholder = if (image != null) {
            ImagePainters.toPainter(image, (primary as LoadRequest).context, painter.quality)
        } else null
        AsyncPainter.updateState(painter, LoadingState(placeholder))
    }

    /**
     * These overrides forward to the reader held in primary. The two that return images pass the
     * result through wrapImage.
     */
    override fun b(): Int = (primary as J1_2).b()

    override fun c(): CameraImage? = wrapImage((primary as J1_2).c())

    override fun close() = (primary as J1_2).close()

    override fun d(): Int = (primary as J1_2).d()

    override fun onResponse(call: ApiCall?, response: ApiResponse?) {
        // Delivery moves onto the call's callback executor. The runnable code 5 marks a response,
        // while onFailure uses 6 for a throwable.
        val executor = (secondary as ExecutorCall).callbackExecutor
        val callback = primary as ResponseCallback
        executor.execute(CallbackRunnable(this, callback, response, 5))
    }

    override fun f() = (primary as J1_2).f()

    override fun onLoadError(image: LoadedImage?) {}

    override fun getHeight(): Int = (primary as J1_2).getHeight()

    /**
     * Built from a fresh provide() call each time, combined with the options in secondary.
     */
    override fun getParameters(): Bundle =
        BundleFactory.buildParameters((primary as BundleProvider).provide(), secondary as BundleOptions)

    override fun getSurface(): Surface? = (primary as J1_2).getSurface()

    override fun collectGroups(key: Int?): List<Any?> {
        val list = (primary as GroupListSource).collectGroups(null)
        val reader = secondary as GroupReader
        val parent = reader.parent
        // With no parent group (parent below 0), the primary source's list is returned as it is.
        if (parent < 0) {
            return list
        }
        // plusElement returns a new list with one entry for the parent group appended, located
        // through its data index.
        return list.plusElement(GroupEntries.create(reader, key, parent, reader.dataIndex(parent, reader.groups)))
    }

    override fun getExtras(): Bundle =
        BundleFactory.buildExtras((primary as BundleProvider).provide(), secondary as BundleOptions)

    override fun onLoadSuccess(image: LoadedImage?) {}

    override fun onFailure(call: ApiCall?, t: Throwable?) {
        val executor = (secondary as ExecutorCall).callbackExecutor
        val callback = primary as ResponseCallback
        executor.execute(CallbackRunnable(this, callback, t, 6))
    }

    override fun l(): Int = (primary as J1_2).l()

    override fun m(): CameraImage? = wrapImage((primary as J1_2).m())

    /**
     * The listener is wrapped in a relay built with code 9 and this holder, so callbacks reach it
     * through the relay.
     */
    override fun n(listener: a0_2?, executor: Executor?) {
        (primary as J1_2).n(ListenerRelay(9, this, listener), executor)
    }

    /** Wraps [image] with its size and the pending capture tag, which is consumed. */
    fun wrapImage(image: CameraImage?): SizedCameraImage? {
        // A null image passes through as null and leaves the pending tag in place.
        if (image == null) {
            return null
        }
        val tagBundle: A0_2
        // Without pending capture info the default tag bundle is used. Otherwise a one-entry map
        // pairs the tag key with the first of its tag values.
        if ((secondary as CaptureRequestInfo?) == null) {
            tagBundle = A0_2.b
        } else {
            val info = secondary as CaptureRequestInfo
            val pair = Pair(info.tagKey, info.tagValues[0])
            val map = ArrayMap<String, Any?>()
            map.put(pair.first as String, pair.second)
            tagBundle = A0_2(map)
        }
        // Clearing secondary makes the tag apply only to this image; later images get the default
        // bundle until new info is stored.
        secondary = null
        return SizedCameraImage(
            image,
            Size(image.getWidth(), image.getHeight()),
            FrameInfo(z_2(null, tagBundle, image.getImageInfo().getTimestamp()))
        )
    }

    override fun onFailure(t: Throwable) {
        // For type 21 the cause is checked against request cancellation, then the surface releaser
        // runs and the session scope is cancelled, the same cleanup as onSuccess. Other codes pass
        // the throwable to the completer.
        when (type) {
            21 -> {
                val cancelled = t is ViewfinderSurfaceRequest.RequestCancelledException
                Conditions.checkState(
                    "Producer surface session should only fail with request cancellation. Instead failed due to:\n" + t,
                    cancelled
                )
                val session = primary as SurfaceSession
                secondary as Surface
                val releaser = session.releaser as SurfaceReleaser
                val scope = session.scope as SessionScope
                releaser.release()
                ScopeUtils.cancel(scope)
            }
            else -> (primary as ResultCompleter).setException(t)
        }
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            21 -> {
                val session = primary as SurfaceSession
                secondary as Surface
                val releaser = session.releaser as SurfaceReleaser
                val scope = session.scope as SessionScope
                releaser.release()
                ScopeUtils.cancel(scope)
            }
            else -> {
                val completer = primary as ResultCompleter
                // A mapper that throws fails the completer instead of escaping to the caller, so
                // the completer is settled either way.
                try {
                    completer.set((secondary as Mapper).map(result))
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
        }
    }

    /** Writes the Reed-Solomon error correction words after the data words of [data]. */
    fun encode(ecBytes: Int, data: IntArray) {
        val field = primary as GaloisField
        // data holds the data words followed by ecBytes slots to overwrite. E.g. size 10 with
        // ecBytes 4 leaves 6 data words; a size equal to or below ecBytes is rejected.
        if (ecBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = data.size - ecBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        @Suppress("UNCHECKED_CAST")
        val generators = secondary as ArrayList<GaloisPolynomial>
        // Generators are cached by degree. When index ecBytes is missing, each missing degree d is
        // built by multiplying the previous generator by (x + expTable[d-1+generatorBase]). E.g.
        // with only index 0 cached and ecBytes 2, degrees 1 and 2 are added.
        if (ecBytes >= generators.size) {
            var lastGenerator = org.bouncycastle.jcajce.provider.digest.a_2.h(1, generators) as GaloisPolynomial
            for (degree in generators.size..ecBytes) {
                var factor = IntArray(2)
                factor[0] = 1
                factor[1] = field.expTable[degree - 1 + field.generatorBase]
                if (factor[0] == 0) {
                    var first = 1
                    while (first < 2 && factor[first] == 0) {
                        first++
                    }
                    if (first == 2) {
                        factor = intArrayOf(0)
                    } else {
                        val trimmed = IntArray(2 - first)
                        System.arraycopy(factor, first, trimmed, 0, 2 - first)
                        factor = trimmed
                    }
                }
                val lastField = lastGenerator.field
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val lastCoefficients = lastGenerator.coefficients
                // Coefficients are stored highest degree first, so a zero at index 0 marks the
                // zero polynomial and makes the product zero.
                if (lastCoefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = lastField.zero
                } else {
                    val product = IntArray(lastCoefficients.size + factor.size - 1)
                    for (i in lastCoefficients.indices) {
                        val coefficient = lastCoefficients[i]
                        for (j in factor.indices) {
                            // Addition in this field is XOR, so each partial product is XORed into
                            // position i+j.
                            product[i + j] = product[i + j] xor lastField.multiply(coefficient, factor[j])
                        }
                    }
                    lastGenerator = GaloisPolynomial(lastField, product)
                }
                generators.add(lastGenerator)
            }
        }
        val generator = generators[ecBytes]
        var infoCoefficients = IntArray(dataBytes)
        System.arraycopy(data, 0, infoCoefficients, 0, dataBytes)
        if (dataBytes == 0) {
            throw IllegalArgumentException()
        }
        // Leading zero data words are stripped so that coefficients[0] is the true leading term;
        // all-zero data becomes the single coefficient 0.
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            var first = 1
            while (first < dataBytes && infoCoefficients[first] == 0) {
                first++
            }
            if (first == dataBytes) {
                infoCoefficients = intArrayOf(0)
            } else {
                val trimmed = IntArray(dataBytes - first)
                System.arraycopy(infoCoefficients, first, trimmed, 0, dataBytes - first)
                infoCoefficients = trimmed
            }
        }
        if (ecBytes < 0) {
            throw IllegalArgumentException()
        }
        val infoLength = infoCoefficients.size
        // The ecBytes trailing zero slots multiply the message by x^ecBytes; multiplying by 1
        // copies each coefficient.
        val shifted = IntArray(infoLength + ecBytes)
        for (i in 0 until infoLength) {
            shifted[i] = field.multiply(infoCoefficients[i], 1)
        }
        var remainder = GaloisPolynomial(field, shifted)
        val generatorField = generator.field
        val generatorCoefficients = generator.coefficients
        val sameField = field == generatorField
        val zero = field.zero
        if (!sameField) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generatorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree = generator.getDegree()
        val leading = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leading == 0) {
            throw ArithmeticException()
        }
        // The inverse of the generator's leading coefficient comes from logs as exp(size-1-log a),
        // since the nonzero elements form a group of size-1. It is computed once, outside the
        // loop.
        val inverseLeading = field.expTable[field.size - field.logTable[leading] - 1]
        var quotient = zero
        // Long division: each round scales the generator by the remainder's leading coefficient
        // times that inverse, shifts it by the degree difference and subtracts it, which cancels
        // the leading term. The loop ends when the remainder's degree drops below the generator's
        // or the remainder is zero.
        while (true) {
            val remainderCoefficients = remainder.coefficients
            if (remainder.getDegree() < generator.getDegree() || remainderCoefficients[0] == 0) {
                break
            }
            var degreeDifference = remainder.getDegree() - generator.getDegree()
            val remainderDegree = remainder.getDegree()
            val scale = field.multiply(
                remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree],
                inverseLeading
            )
            val scaleField = generator.field
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val term: GaloisPolynomial
            if (scale == 0) {
                term = scaleField.zero
            } else {
                val length = generatorCoefficients.size
                val scaled = IntArray(length + degreeDifference)
                for (i in 0 until length) {
                    scaled[i] = scaleField.multiply(generatorCoefficients[i], scale)
                }
                term = GaloisPolynomial(scaleField, scaled)
            }
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val monomial: GaloisPolynomial
            if (scale == 0) {
                monomial = zero
            } else {
                // A monomial of degree d needs d+1 coefficients with the scale in front, so the
                // difference is incremented before the array is sized.
                degreeDifference++
                val monomialCoefficients = IntArray(degreeDifference)
                monomialCoefficients[0] = scale
                monomial = GaloisPolynomial(field, monomialCoefficients)
            }
            quotient = quotient.addOrSubtract(monomial)
            remainder = remainder.addOrSubtract(term)
        }
        // The remainder becomes the error correction words, right-aligned in the last ecBytes
        // slots, with 0 filling any gap. E.g. ecBytes 4, dataBytes 6 and a 3-coefficient remainder
        // zero data[6] and copy into data[7..9].
        val coefficients = arrayOf(quotient, remainder)[1].coefficients
        val padding = ecBytes - coefficients.size
        for (i in 0 until padding) {
            data[dataBytes + i] = 0
        }
        System.arraycopy(coefficients, 0, data, dataBytes + padding, coefficients.size)
    }

    /**
     * Returns the ids of work specs whose dependency rows name prerequisiteId, in cursor order, or
     * an empty list if there are none.
     */
    fun getDependentWorkIds(prerequisiteId: String): ArrayList<String> {
        val requestWorkSpecId: RoomStatement = RoomStatement.acquire(
            1,
            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?"
        )
        requestWorkSpecId.bindString(1, prerequisiteId)
        val database: RoomDatabaseHolder = primary as WorkDatabase_Impl
        // The database check runs before the query is issued.
        database.assertNotMainThread()
        val mWorkSpecRepository: Cursor = QueryHelpers.query(
            database,
            requestWorkSpecId,
            false
        )
        return try {
            val items = ArrayList<String>(mWorkSpecRepository.getCount())
            while (mWorkSpecRepository.moveToNext()) {
                items.add(mWorkSpecRepository.getString(0))
            }
            items
        } finally {
            mWorkSpecRepository.close()
            requestWorkSpecId.release()
        }
    }

    /**
     * Either id is null when the property store holds no entry for it.
     */
    fun getStoredIdentifiers(): UserIdentity {
        val properties = (secondary as StringFormatter).properties as Properties
        return UserIdentity(
            properties.getProperty("user_id", null),
            properties.getProperty("device_id", null)
        )
    }

    @Throws(IOException::class)
    fun lockFile() {
        val lockFilePath: String = (primary as String)
        if ((secondary as FileChannel?) == null) {
            try {
                val file = File(lockFilePath)
                file.parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                secondary = channel
                // FileChannel.lock blocks until the exclusive lock is granted. The channel is
                // stored before locking so the failure path can close it.
                channel.lock()
            } catch (th: Throwable) {
                (secondary as FileChannel?)?.close()
                // Clearing the field lets a later call retry from scratch.
                secondary = null
                throw IllegalStateException("Unable to lock file: '$lockFilePath'.", th)
            }
        }
    }

    fun onFontRetrieved(result: FontResult) {
        val executor = secondary as HandlerExecutor
        val callbackHolder = primary as FontCallbackHolder
        val resultCode = result.resultCode
        // Result code 0 carries a typeface and posts the success callback. Any other code posts
        // the loader task with that code instead, on the handler executor in secondary either way.
        if (resultCode == 0) {
            val fontRequestCallback: FontRequestCallback = FontRequestCallback(
                6,
                callbackHolder,
                result.typeface
            )
            executor.execute(fontRequestCallback)
            return
        }
        executor.execute(
            FontLoaderTask(
                callbackHolder,
                resultCode, 0
            ))
    }

    /**
     * A null id is written as the empty string rather than removing the entry;
     * getStoredIdentifiers reads the value back.
     */
    fun setDeviceId(id: String?) {
        (secondary as StringFormatter).put("device_id", id ?: "")
    }

    /**
     * Stored the same way as the device id: null becomes the empty string under "user_id".
     */
    fun setUserId(id: String?) {
        (secondary as StringFormatter).put("user_id", id ?: "")
    }
}
