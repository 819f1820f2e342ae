package app.item.ui2

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ProcessingException
import androidx.lifecycle.SavedStateHandle
import androidx.work.impl.WorkDatabase
import apicall.ApiCall
import apicall.ErrorReporter
import apicall.HttpCall
import apicall.HttpResponseWrapper
import apicall.ResponseCallback
import apicall.ResponseConverter
import arraycache.ArrayCache
import app.ui.binding.CardItemBinding
import app.ui.binding.ItemCardBindingBase
import app.ui.binding.ItemGridBinding
import app.ui.binding.ItemListBinding
import breadcrumbs.BreadcrumbReceiver
import bundles.BundleBuilder
import bundling.BundleConverter
import calls.ResultCall
import capture.CaptureFailure
import capture.CaptureNode
import capture.CaptureRequestCallback
import capture.CaptureState
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.HighlightedItemMnuV2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import completion.CompletionSource
import core.ApplicationModule
import core.ContextBoundService
import core.CoreLogger
import core.ServiceConfig
import events.EventReceiver
import failure.FailureFactory
import feed.ItemChangedCallback
import futures.FutureCallback
import headers.HeadersBuilder
import helpers.CompositeHelper
import holders.ValueHolder
import httpcore.HttpProtocol
import httpcore.HttpRequestData
import httpcore.HttpResponseBody
import httpcore.HttpResponseData
import httpcore.NetworkCall
import httpcore.NetworkCallback
import httpcore.ResponseTrailers
import identify.IdentifyOperation
import identifylog.IdentifyLog
import imageloader.DefaultImageFetcher
import imageloader.ImageLoaders
import app.ui6.ErrorListener
import app.ui6.ImageRequestBuilder
import imaging.ImageRequests
import imaging.ImageTargets
import `j$`.util.DesugarCollections
import `j$`.util.concurrent.ConcurrentHashMap
import json.JsonFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import app.item.callback.ItemListener
import app.logging.ErrorLogger
import naming.NamingStrategy
import navargs.SerializerHandler
import outcome.Outcome
import params.BundleProvider
import params.ScopeListener
import pooling.InstancePool
import processing.OutputEdge
import processing.ProcessingOutput
import processing.SurfaceProcessorHandle
import provision.InstanceProvider
import quirks.DeviceQuirkRegistry
import app.nps.NpsItem
import app.nps.RatingCallback
import records.RegistryEntry
import registry.KeyExtractor
import registry.Registrar
import retrofit2.HttpException
import roomdata.BoundQuery
import roomdata.Database
import sizing.ExcludedSizesContainer
import sqlquery.QueryUtils
import targets.TargetNames
import threading.ThreadChecks
import tracking.ApiCallTracker
import transform.CircleTransformation
import v2.ColorCompat
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException

class MultiRoleHolder : InstanceProvider, ErrorListener, FutureCallback<Any?>, ResponseCallback<Any?>, RatingCallback,
    OnCompleteListener<Any?>, NetworkCallback, ResponseConverter<HttpResponseBody, Any?>, Registrar, ScopeListener {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(primary: Any?, secondary: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                this.primary = InstancePool(6)
                this.secondary = ArrayCache(16)
            }
            20 -> {
                this.primary = LinkedHashSet<Any>()
                this.secondary = LinkedHashMap<Any, Any>()
            }
            23 -> {
                this.primary = SparseIntArray()
                this.secondary = SparseIntArray()
            }
            27 -> {
                this.primary = Any()
                this.secondary = LinkedHashMap<Any, Any>()
            }
            else -> {
                this.primary = DesugarCollections.synchronizedMap(WeakHashMap<Any, Any>())
                this.secondary = DesugarCollections.synchronizedMap(WeakHashMap<Any, Any>())
            }
        }
    }

    constructor(loader: KSerializer<*>, serializer: ValueHolder) {
        this.kind = 12
        this.primary = loader
        this.secondary = serializer
    }

    constructor(highlightedItem: HighlightedItemMnuV2?, itemBinding: ItemGridBinding, itemChangedCallback: ItemChangedCallback?) {
        this.kind = 28
        this.primary = highlightedItem
        this.secondary = itemChangedCallback
    }

    constructor(itemMnuV2: BaseItemMnuV2, itemBinding: ItemListBinding, itemChangedCallback: ItemChangedCallback) {
        this.kind = 29
        this.primary = itemMnuV2
        this.secondary = itemChangedCallback
    }

    constructor(itemBinding: CardItemBinding, itemChangedCallback: ItemListener) {
        this.kind = 19
        this.primary = itemBinding
        this.secondary = itemChangedCallback
    }

    constructor(db: WorkDatabase?) {
        this.kind = 0
        this.primary = db
        this.secondary = SystemIdInfoDaoImpl(db)
    }

    constructor(cameraId: String?) {
        this.kind = 1
        this.primary = DeviceQuirkRegistry.quirks.get(ExtraSupportedOutputSizeQuirk::class.java)
        this.secondary = ExcludedSizesContainer(cameraId, 0)
    }

    constructor(keyExtractor: KeyExtractor?) {
        this.kind = 16
        this.primary = ConcurrentHashMap<Any, Any>()
        this.secondary = keyExtractor
    }

    constructor(handle: SavedStateHandle, typeMap: LinkedHashMap<*, *>) {
        this.kind = 3
        this.primary = handle
        this.secondary = typeMap
    }

    override fun onFailure(call: NetworkCall, e: IOException) {
        try {
            (this.primary as ResponseCallback<Any?>).onFailure(this.secondary as HttpCall<Any?>, e)
        } catch (nested: Throwable) {
            ErrorReporter.throwIfFatal(nested)
            nested.printStackTrace()
        }
    }

    override fun onResponse(response: HttpResponseData) {
        val callback = this.primary as ResponseCallback<Any?>
        val call = this.secondary as HttpCall<Any?>
        val parsed: HttpResponseWrapper<Any?>
        try {
            parsed = call.parseResponse(response)
        } catch (e: Throwable) {
            ErrorReporter.throwIfFatal(e)
            try {
                callback.onFailure(call, e)
            } catch (nested: Throwable) {
                ErrorReporter.throwIfFatal(nested)
                nested.printStackTrace()
            }
            return
        }
        try {
            callback.onResponse(call, parsed)
        } catch (e: Throwable) {
            ErrorReporter.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    override fun provide(): Any {
        val context: Context = ((this.primary as ValueHolder).value as ApplicationModule).context
        val config = (this.secondary as InstanceProvider).provide()
        return ContextBoundService(context, config as ServiceConfig)
    }

    fun register(entry: RegistryEntry) {
        val key = (this.secondary as KeyExtractor).keyOf(entry)
        (this.primary as ConcurrentHashMap<Any, Any>)[key] = entry
    }

    override fun onResponse(call: ApiCall<Any?>, response: HttpResponseWrapper<Any?>) {
        val callback = this.primary as ResponseCallback<Any?>
        val resultCall = this.secondary as ResultCall
        val rawResponse = response.raw
        if (rawResponse.successful) {
            val body = response.body
            if (body != null) {
                val code = rawResponse.code
                val outcome = Outcome(body)
                if (code < 200 || code >= 300) {
                    throw IllegalArgumentException(org.bouncycastle.jcajce.provider.digest.a_2.i(code, "code < 200 or >= 300: "))
                }
                val emptyBody = HttpResponseBody.empty
                val headersBuilder = HeadersBuilder(28)
                val protocol = HttpProtocol.HTTP_1_1
                val requestBuilder = CompositeHelper(18)
                requestBuilder.url("http://localhost/")
                val request = HttpRequestData(requestBuilder)
                if (code < 0) {
                    val message = org.bouncycastle.jcajce.provider.digest.a_2.i(code, "code < 0: ")
                    throw IllegalStateException(message.toString())
                }
                if (protocol == null) {
                    throw IllegalStateException("protocol == null")
                }
                val headers = headersBuilder.build()
                callback.onResponse(resultCall, HttpResponseWrapper.successWithRaw(outcome, HttpResponseData(request, protocol, "Response.success()", code, null, headers, emptyBody, null, null, null, 0L, 0L, null, ResponseTrailers.none)))
                return
            }
            val failure = FailureFactory.create(HttpException(response))
            callback.onResponse(resultCall, HttpResponseWrapper.success(Outcome(failure)))
            return
        }
        val httpException = HttpException(response)
        val mapped = ResultCall.mapHttpError(resultCall, httpException)
        val failure = FailureFactory.create(mapped ?: httpException)
        callback.onResponse(resultCall, HttpResponseWrapper.success(Outcome(failure)))
    }

    fun applyQuirks(sizes: Array<Size>, format: Int): Array<Size> {
        val result = ArrayList(Arrays.asList(*sizes))
        if (this.primary as ExtraSupportedOutputSizeQuirk? != null) {
            val extraSizes: Array<Size> = if (format == 34 && "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e5 play".equals(Build.MODEL, ignoreCase = true)) {
                arrayOf(Size(1440, 1080), Size(960, 720))
            } else {
                arrayOf()
            }
            if (extraSizes.isNotEmpty()) {
                result.addAll(Arrays.asList(*extraSizes))
            }
        }
        val container = this.secondary as ExcludedSizesContainer

        val excluded: MutableList<Size>
        if (DeviceQuirkRegistry.quirks.get(ExcludedSupportedSizesQuirk::class.java) == null) {
            excluded = ArrayList()
        } else {
            val cameraId = container.cameraId
            val brand = Build.BRAND
            if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)) {
                val sizesToExclude = ArrayList<Size>()
                if (cameraId == "0" && format == 256) {
                    sizesToExclude.add(Size(4160, 3120))
                    sizesToExclude.add(Size(4000, 3000))
                }
                excluded = sizesToExclude
            } else if (!"OnePlus".equals(brand, ignoreCase = true) || !"OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                    val sizesToExclude = ArrayList<Size>()
                    if (cameraId == "0" && (format == 34 || format == 35)) {
                        sizesToExclude.add(Size(720, 720))
                        sizesToExclude.add(Size(400, 400))
                    }
                    excluded = sizesToExclude
                } else if (ExcludedSupportedSizesQuirk.d()) {
                    val sizesToExclude = ArrayList<Size>()
                    when {
                        cameraId == "0" -> {
                            when {
                                format == 34 -> {
                                    sizesToExclude.add(Size(4128, 3096))
                                    sizesToExclude.add(Size(4128, 2322))
                                    sizesToExclude.add(Size(3088, 3088))
                                    sizesToExclude.add(Size(3264, 2448))
                                    sizesToExclude.add(Size(3264, 1836))
                                    sizesToExclude.add(Size(2048, 1536))
                                    sizesToExclude.add(Size(2048, 1152))
                                    sizesToExclude.add(Size(1920, 1080))
                                }
                                format == 35 -> {
                                    sizesToExclude.add(Size(4128, 2322))
                                    sizesToExclude.add(Size(3088, 3088))
                                    sizesToExclude.add(Size(3264, 2448))
                                    sizesToExclude.add(Size(3264, 1836))
                                    sizesToExclude.add(Size(2048, 1536))
                                    sizesToExclude.add(Size(2048, 1152))
                                    sizesToExclude.add(Size(1920, 1080))
                                }
                            }
                        }
                        cameraId == "1" -> when {
                            format == 34 || format == 35 -> {
                                sizesToExclude.add(Size(3264, 2448))
                                sizesToExclude.add(Size(3264, 1836))
                                sizesToExclude.add(Size(2448, 2448))
                                sizesToExclude.add(Size(1920, 1920))
                                sizesToExclude.add(Size(2048, 1536))
                                sizesToExclude.add(Size(2048, 1152))
                                sizesToExclude.add(Size(1920, 1080))
                            }
                        }
                    }
                    excluded = sizesToExclude
                } else if (ExcludedSupportedSizesQuirk.c()) {
                    val sizesToExclude = ArrayList<Size>()
                    when {
                        cameraId == "0" -> {
                            when {
                                format == 34 -> {
                                    sizesToExclude.add(Size(4128, 3096))
                                    sizesToExclude.add(Size(4128, 2322))
                                    sizesToExclude.add(Size(3088, 3088))
                                    sizesToExclude.add(Size(3264, 2448))
                                    sizesToExclude.add(Size(3264, 1836))
                                    sizesToExclude.add(Size(2048, 1536))
                                    sizesToExclude.add(Size(2048, 1152))
                                    sizesToExclude.add(Size(1920, 1080))
                                }
                                format == 35 -> {
                                    sizesToExclude.add(Size(2048, 1536))
                                    sizesToExclude.add(Size(2048, 1152))
                                    sizesToExclude.add(Size(1920, 1080))
                                }
                            }
                        }
                        cameraId == "1" -> when {
                            format == 34 || format == 35 -> {
                                sizesToExclude.add(Size(2576, 1932))
                                sizesToExclude.add(Size(2560, 1440))
                                sizesToExclude.add(Size(1920, 1920))
                                sizesToExclude.add(Size(2048, 1536))
                                sizesToExclude.add(Size(2048, 1152))
                                sizesToExclude.add(Size(1920, 1080))
                            }
                        }
                    }
                    excluded = sizesToExclude
                } else if (!"REDMI".equals(brand, ignoreCase = true) || !"joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                    if (ExcludedSupportedSizesQuirk.b()) {
                        val sizesToExclude = ArrayList<Size>()
                        if (format == 35) {
                            sizesToExclude.add(Size(3840, 2160))
                            sizesToExclude.add(Size(3264, 2448))
                            sizesToExclude.add(Size(3200, 2400))
                            sizesToExclude.add(Size(2688, 1512))
                            sizesToExclude.add(Size(2592, 1944))
                            sizesToExclude.add(Size(2592, 1940))
                            sizesToExclude.add(Size(1920, 1440))
                        }
                        excluded = sizesToExclude
                    } else {
                        CoreLogger.warn("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.")
                        excluded = Collections.emptyList<Size>()
                    }
                } else {
                    val sizesToExclude = ArrayList<Size>()
                    if (cameraId == "0" && format == 256) {
                        sizesToExclude.add(Size(9280, 6944))
                    }
                    excluded = sizesToExclude
                }
            } else {
                val sizesToExclude = ArrayList<Size>()
                if (cameraId == "0" && format == 256) {
                    sizesToExclude.add(Size(4160, 3120))
                    sizesToExclude.add(Size(4000, 3000))
                }
                excluded = sizesToExclude
            }
        }
        if (!excluded.isEmpty()) {
            result.removeAll(excluded)
        }
        if (result.isEmpty()) {
            CoreLogger.warn("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.")
        }
        return result.toTypedArray()
    }

    fun get(key: String): Any? {
        val handle = this.primary as SavedStateHandle
        val value = handle.get<Any?>(key)
        val map = mapOf(Pair(key, value))
        val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
            arrayOf()
        } else {
            val list = ArrayList<Pair<String, Any?>>(map.size)
            for (entry in map.entries) {
                val entryKey = entry.key
                val entryValue = entry.value
                val pair = Pair(entryKey, entryValue)
                list.add(pair)
            }
            list.toTypedArray()
        }
        val bundle = BundleBuilder.bundleOf(*Arrays.copyOf(pairs, pairs.size))
        val serializerHandler = this.secondary as LinkedHashMap<String, SerializerHandler>
        val handler = serializerHandler[key] ?: throw IllegalStateException("Failed to find type for $key when decoding $handle")
        return handler.get(bundle, key)
    }

    override fun getParameters(): Bundle {
        val source = (this.primary as BundleProvider).values()
        val strategy = this.secondary as NamingStrategy
        return BundleConverter.toParameters(source, strategy)
    }

    fun getLongValue(key: String?): Long? {
        val query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database = this.primary as Database
        database.assertNotMainThread()
        val cursor: Cursor = QueryUtils.query(database, query, false)
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0)
            }
            return null
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun getExtras(): Bundle {
        val source = (this.primary as BundleProvider).values()
        val strategy = this.secondary as NamingStrategy
        return BundleConverter.toExtras(source, strategy)
    }

    override fun convert(value: HttpResponseBody): Any? {
        val holder = this.secondary as ValueHolder
        val loader = this.primary as KSerializer<Any?>
        val text = value.readString()
        return (holder.value as JsonFormat).decode(text, loader)
    }

    override fun onFailure(call: ApiCall<Any?>, t: Throwable) {
        val callback = this.primary as ResponseCallback<Any?>
        val resultCall = this.secondary as ResultCall
        var err = t
        when (err) {
            is HttpException -> {
                val mapped = ResultCall.mapHttpError(resultCall, err)
                if (mapped != null) {
                    err = mapped
                }
            }
            is SerializationException -> {
                ErrorLogger.shared.log(err)
            }
        }
        val failure = FailureFactory.create(err)
        callback.onResponse(resultCall, HttpResponseWrapper.success(Outcome(failure)))
    }

    fun insertPreference(preference: Preference?) {
        val database = this.primary as Database
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (this.secondary as SystemIdInfoDaoImpl).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun clear() {
        (this.primary as SparseIntArray).clear()
    }

    override fun onComplete(task: Task<Any?>) {
        val tracker = this.primary as ApiCallTracker
        val source = this.secondary as CompletionSource
        synchronized(tracker.lock) {
            tracker.pending.remove(source)
        }
    }

    override fun onError() {
        val ivStoreLogo = (this.primary as ItemCardBindingBase).ivStoreLogo
        val fetcher = ImageLoaders.forContext(ivStoreLogo.context)
        val builder = ImageRequestBuilder(ivStoreLogo.context)
        builder.data = 0x7f0804e4
        ImageTargets.into(builder, ivStoreLogo)
        val request = builder.build()
        (fetcher as DefaultImageFetcher).enqueue(request)
        ImageRequests.applyTransformation(this.secondary as ImageRequestBuilder, CircleTransformation())
    }

    override fun onFailure(t: Throwable) {
        when (this.kind) {
            7 -> {
                val callback = this.secondary as CaptureRequestCallback
                val requestBundle = this.primary as CaptureRequestBundle

                val captureConfig = requestBundle.config as CaptureState
                if (!captureConfig.aborted) {
                    val list = requestBundle.captureConfigs as ArrayList<androidx.camera.core.impl.L_2>
                    val firstConfig = list[0]
                    val imageProxyBundle = firstConfig.b()
                    if (t is ImageCaptureException) {
                        val helper = callback.helper
                        val failure = CaptureFailure(imageProxyBundle, t)
                        ThreadChecks.checkMainThread()
                        val node = helper.node
                        (node as CaptureNode).errorEdge.accept(failure)
                    } else {
                        val helper = callback.helper
                        val imageCaptureException = ImageCaptureException("Failed to submit capture request", t)
                        val failure = CaptureFailure(imageProxyBundle, imageCaptureException)
                        ThreadChecks.checkMainThread()
                        val node = helper.node
                        (node as CaptureNode).errorEdge.accept(failure)
                    }
                    callback.tracker.complete()
                }
            }
            else -> {
                val targets = (this.primary as OutputEdge).targets
                if (targets == 2 && t is CancellationException) {
                    CoreLogger.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    val message = "Downstream node failed to provide Surface. Target: " + TargetNames.describe(targets)
                    CoreLogger.warnWithCause("SurfaceProcessorNode", message, t)
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (this.kind) {
            7 -> {
                (this.secondary as CaptureRequestCallback).tracker.complete()
            }
            else -> {
                val output = result as ProcessingOutput
                try {
                    val processor = (this.secondary as CompositeReceiver).processor as SurfaceProcessorHandle
                    processor.onOutputSurface(output)
                } catch (e: ProcessingException) {
                    CoreLogger.error("SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e)
                }
            }
        }
    }

    fun onMessageReceived(id: Int, extras: Bundle) {
        val locale = Locale.US
        val message = "Analytics listener received message. ID: $id, Extras: $extras"
        val shouldLog = Log.isLoggable("FirebaseCrashlytics", 2)
        if (shouldLog) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: EventReceiver? = if ("clx" == params.getString("_o")) {
                this.primary as CompositeReceiver?
            } else {
                this.secondary as BreadcrumbReceiver?
            }
            receiver?.onEvent(params, name)
        }
    }

    companion object {

        // Counts the rows that get filled when items are placed spanCount per row.
        @JvmStatic
        fun rowCount(itemCount: Int, spanCount: Int): Int {
            var column = 0
            var rows = 0
            var index = 0
            while (index < itemCount) {
                column++
                if (column == spanCount) {
                    rows++
                    column = 0
                } else if (column > spanCount) {
                    rows++
                    column = 1
                }
                index = index + 1
            }
            if (column + 1 > spanCount) {
                rows++
            }
            return rows
        }

        @JvmStatic
        fun isInStock(baseItemMnuV2: BaseItemMnuV2): Boolean {
            return baseItemMnuV2.availableStock > 0
        }
    }

    fun setExpired(expired: Boolean) {
        val binding = this.primary as CardItemBinding
        if (expired) {
            val view = binding.space
            view.visibility = View.GONE
            val view1 = binding.timerBackground
            val color = ColorCompat.getColor(binding.root.context, 0x7f060403)
            view1.setBackgroundColor(color)
            val color2 = ColorCompat.getColor(binding.root.context, 0x7f060403)
            binding.timerLabel.setTextColor(color2)
            val view2 = binding.collectWithinTitle
            view2.visibility = View.GONE
            val view3 = binding.collectTimer
            view3.visibility = View.GONE
            val view4 = binding.outOfTime
            view4.visibility = View.VISIBLE
            val view5 = binding.inactiveOverlay
            view5.visibility = View.VISIBLE
            setFlashDisabled(true)
        } else {
            val view = binding.space
            view.visibility = View.GONE
            val view1 = binding.timerBackground
            val color = ColorCompat.getColor(binding.root.context, 0x7f060420)
            view1.setBackgroundColor(color)
            val color2 = ColorCompat.getColor(binding.root.context, 0x7f060420)
            binding.timerLabel.setTextColor(color2)
            val view2 = binding.collectWithinTitle
            view2.visibility = View.VISIBLE
            val view3 = binding.collectTimer
            view3.visibility = View.VISIBLE
            val view4 = binding.outOfTime
            view4.visibility = View.GONE
            val view5 = binding.inactiveOverlay
            view5.visibility = View.GONE
            setFlashDisabled(false)
        }
    }

    override fun onItemClicked(position: Int) {
        val list = this.primary as ArrayList<NpsItem>
        val npsItem = list[position]
        (this.secondary as ManufacturerOrderActivity).showOrderContent(npsItem, true)
    }

    fun setFlashDisabled(disabled: Boolean) {
        val binding = this.primary as CardItemBinding
        val view = binding.seltaRiaBadge.ivFlashDisabled
        view.visibility = if (disabled) View.VISIBLE else View.GONE
        val toggleLayout = binding.seltaRiaBadge.ivSeltaRiaRimDisabled
        toggleLayout.visibility = if (disabled) View.VISIBLE else View.GONE
    }

    @Synchronized
    fun addOperation(operation: IdentifyOperation, property: String, value: Any?) {
        if (property.isEmpty()) {
            IdentifyLog.logger.warn("Attempting to perform operation ${operation.operationType()} with a null or empty string property, ignoring")
            return
        }
        if (value == null) {
            IdentifyLog.logger.warn("Attempting to perform operation ${operation.operationType()} with null value for property $property, ignoring")
            return
        }
        if ((this.secondary as LinkedHashMap<String, Any?>).containsKey(IdentifyOperation.CLEAR_ALL.operationType())) {
            IdentifyLog.logger.warn("This Identify already contains a \$clearAll operation, ignoring operation %s")
        } else {
            if ((this.primary as LinkedHashSet<String>).contains(property)) {
                IdentifyLog.logger.warn("Already used property $property in previous operation, ignoring operation ${operation.operationType()}")
            } else {
                if (!(this.secondary as LinkedHashMap<String, Any?>).containsKey(operation.operationType())) {
                    (this.secondary as LinkedHashMap<String, Any?>).put(operation.operationType(), LinkedHashMap<String, Any?>())
                }
                val operations = (this.secondary as LinkedHashMap<String, Any?>).get(operation.operationType())
                (operations as MutableMap<String, Any>)[property] = value
                (this.primary as LinkedHashSet<String>).add(property)
            }
        }
    }

    fun notifyFailure(status: Status, includeAll: Boolean) {
        val pendingResults = synchronized(this.primary as Map<*, *>) {
            HashMap(this.primary as Map<*, *>)
        }
        val completionSources = synchronized(this.secondary as Map<*, *>) {
            HashMap(this.secondary as Map<*, *>)
        }
        for (entry in pendingResults.entries) {
            if (includeAll || entry.value as Boolean) {
                val basePendingResult = entry.key as BasePendingResult<*>
                basePendingResult.P(status)
            }
        }
        for (entry in completionSources.entries) {
            if (includeAll || entry.value as Boolean) {
                val source = entry.key as CompletionSource
                val apiException = ApiException(status)
                source.trySetException(apiException)
            }
        }
    }

    override fun onItemChecked(item: NpsItem, position: Int) {
        item.selected = true
        val list = this.primary as ArrayList<NpsItem>
        list[position] = item
        (this.secondary as ManufacturerOrderActivity).showOrderContent(item, false)
    }
}
