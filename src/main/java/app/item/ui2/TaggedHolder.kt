package app.item.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.P0_2
import androidx.recyclerview.widget.Q0_2
import androidx.work.impl.WorkDatabase_Impl
import animation.PropertyValue
import app.cash.paykit.core.utils.ThreadPurpose
import appcontext.ContextHolder
import auth.LoginCallback
import bytes.ByteQueue
import bytes.ByteText
import cache.ContextStore
import cache.StoreConfig
import app.api.charity.CharityApi
import charityrequests.SettingsRequest
import checks.Checks
import client.ClientConfig
import collection.ItemList
import collection.KeyValueMap
import collection.MutableItemList
import com.app.tgtg.model.local.AppConstants
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnu
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.user.requests.CharityScheduleRequest
import com.app.tgtg.model.remote.user.response.ItemsListPaging
import com.app.tgtg.model.remote.user.response.charity.CharityBulkCancelOrder
import com.app.tgtg.model.remote.user.response.charity.CharityGeneralSchedule
import com.app.tgtg.model.remote.user.response.charity.CharityOrderHistory
import com.facebook.login.widget.LoginButton
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.w_2
import completion.CompletionSource
import constraints.WidgetNode
import crashfiles.FileStore
import crashfiles.ReportPersistence
import crashreport.CrashController
import databinding.ItemBinding
import databinding.ItemV2Binding
import di.LazyProvider
import di.ProvidedService
import di.ValueProvider
import display.DisplayState
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.GlyphSpan
import emoji.ModifiableSpannable
import emojitext.EditableFactoryImpl
import emojitext.EmojiInputWatcher
import fragments.HostFragment
import frame.FrameInfo
import graphics.AndroidMatrices
import graphics.MatrixOps
import host.StateHost
import items.ItemChangedCallback
import `j$`.util.Objects
import `j$`.util.concurrent.ConcurrentHashMap
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import json.JsonMaps
import jsonio.JsonTextWriter
import logging.Logger
import login.ActivityStarter
import login.LoginController
import login.LoginResultCallback
import loginsupport.CallbackRegistry
import loginsupport.RequestCode
import loginsupport.Validation
import matrix.MatrixCalculator
import matrix.MatrixMath
import messaging.MessageTask
import messaging.MessengerCompat
import options.OptionTable
import org.json.JSONException
import providers.InfoProvider
import providers.StatusProvider
import quirks.QuirkRegistry
import reportsending.SendReportsStep
import androidx.compose.runtime.MutableState as MutableValue
import runtime.ObservedScope
import runtime.SnapshotStates
import saving.SaverContext
import saving.StateSaver
import sdk.SdkConfig
import spans.SpanFactory
import strings.TextJoin
import tasks.SuccessStep
import tasks.TaskSource

// Multi-purpose holder: [kind] selects the role an instance plays, [first] and [second] hold its state.
open class TaggedHolder : MatrixCalculator, ValueProvider<Any?>, ActivityStarter, StateSaver<Any?, Any?>,
    SuccessStep<Any?, Any?>, EmojiCallback<Any?> {
    @JvmField
    val kind : Int
    @JvmField
    var first : Any? = null
    @JvmField
    var second : Any? = null

    constructor(kind : Int, secondValue : Any?, firstValue : Any?) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
    }

    constructor(contextHolder : ContextHolder?, provider : LazyProvider?, config : StoreConfig?) {
        this.kind = 8
        this.first = contextHolder
        this.second = provider
    }

    constructor(task : MessageTask?, source : CompletionSource?, unused : Int) {
        this.kind = 15
        this.second = task
        this.first = source
    }

    constructor(first : Any?, second : Any?, unused : Boolean, kind : Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    @Throws(RemoteException::class)
    constructor(binder : IBinder) {
        this.kind = 11
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.first = Messenger(binder)
            this.second = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor.toString())
                throw RemoteException()
            }
            this.second = MessengerCompat(binder)
            this.first = null
        }
    }

    constructor(value : Any?) {
        this.kind = 17
        Checks.checkNotNull(value)
        this.second = value
        this.first = ArrayList<Any?>()
    }

    constructor(itemMnuV2 : BaseItemMnuV2, itemBinding : ItemV2Binding, itemChangedCallback : ItemChangedCallback) {
        this.kind = 27
        this.first = itemMnuV2
        this.second = itemChangedCallback
    }

    constructor(logger : Logger) {
        this.kind = 13
        this.first = logger
        this.second = LinkedHashMap<ThreadPurpose, Thread?>()
    }

    constructor(context : Context, loginButton : LoginButton) {
        this.kind = 3
        val callbackManager = CallbackRegistry()
        this.first = callbackManager
        val applicationContext = context.applicationContext
        SdkConfig.initialize(applicationContext)
        val constants = AppConstants
        val facebookId = constants.facebookId
        Validation.requireNotEmpty(facebookId, "applicationId")
        SdkConfig.applicationId = facebookId
        SdkConfig.clientToken = constants.facebookClientToken
        SdkConfig.configured = true
        loginButton.setPermissions("email", "public_profile")
        LoginController.Companion.getInstance().logOut()
        val callback = LoginCallback(this, 6)
        val loginController = loginButton.s.value as LoginController
        val requestCode = RequestCode.Login.toRequestCode()
        val resultCallback = LoginResultCallback(loginController, callback)
        callbackManager.callbacks.put(requestCode, resultCallback)
        val registered = loginButton.w
        if (registered == null) {
            loginButton.w = callbackManager
        } else if (registered !== callbackManager) {
            Log.w(
                "com.facebook.login.widget.LoginButton",
                "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx."
            )
        }
    }

    constructor(item : ItemMnu?, itemBinding : ItemBinding, itemChangedCallback : ItemChangedCallback?) {
        this.kind = 26
        this.first = item
        this.second = itemChangedCallback
    }

    constructor(database : WorkDatabase_Impl) {
        this.kind = 0
        this.first = database
        this.second = EntityAdapter(database, 3)
    }

    constructor(host : StateHost?, state : DisplayState?) {
        this.kind = 2
        this.first = host
        this.second = SnapshotStates.mutableValueOf(state)
    }

    constructor(kind : Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                this.first = LinkedHashMap<Any?, Any?>()
                this.second = LinkedHashMap<Any?, Any?>()
            }
            12 -> {
                this.first = QuirkRegistry.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java)
                this.second = QuirkRegistry.quirks.get(PreviewGreenTintQuirk::class.java)
            }
            14 -> {
                this.first = KeyValueMap()
                this.second = KeyValueMap()
            }
            22 -> {
            }
            else -> {
                this.first = FrameInfo()
                this.second = null
            }
        }
    }

    constructor(value : PropertyValue?) {
        this.kind = 7
        this.first = FrameInfo()
        this.second = value
    }

    constructor(config : ClientConfig?, infoProvider : InfoProvider?, statusProvider : StatusProvider?) {
        this.kind = 16
        val factory = DefaultFactory(16)
        val metadata = w_2()
        metadata.a = infoProvider
        metadata.b = statusProvider
        metadata.c = factory
        metadata.d = ConcurrentHashMap<Any, Any>()
        this.first = config
        this.second = metadata
    }

    constructor(index : Int, widget : WidgetNode?) {
        this.kind = 28
        this.first = widget
        var anchorName = "start"
        if (index != -2) {
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                    } else {
                        anchorName = "right"
                    }
                } else {
                    anchorName = "left"
                }
            } else {
                anchorName = "end"
            }
        }
        this.second = anchorName
    }

    constructor(callback : Q0_2?) {
        this.kind = 21
        this.first = callback
        val boundFlags = P0_2()
        boundFlags.a = 0
        this.second = boundFlags
    }

    constructor(editText : EditText) {
        this.kind = 29
        this.first = editText
        val watcher = EmojiInputWatcher(editText)
        this.second = watcher
        editText.addTextChangedListener(watcher)
        if (EditableFactoryImpl.instance == null) {
            val lock = EditableFactoryImpl.lock
            synchronized(lock) {
                if (EditableFactoryImpl.instance == null) {
                    val factory = EditableFactoryImpl()
                    try {
                        EditableFactoryImpl.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EditableFactoryImpl::class.java.classLoader)
                    } catch (t : Throwable) {
                        // The watcher class is optional; the factory is installed without it.
                    }
                    EditableFactoryImpl.instance = factory
                }
            }
        }
        editText.setEditableFactory(EditableFactoryImpl.instance)
    }

    constructor(cardView : CardView) {
        this.kind = 24
        this.second = cardView
    }

    constructor(fragment : HostFragment) {
        this.kind = 18
        this.first = fragment
        val supportFragment = fragment.supportFragment as Fragment?
        val activity : Activity?
        if (supportFragment != null) {
            activity = supportFragment.activity
        } else {
            val nativeFragment = fragment.nativeFragment as android.app.Fragment?
            activity = nativeFragment?.activity
        }
        this.second = activity
    }

    constructor(array : FloatArray?) {
        this.kind = 4
        this.first = array
        this.second = IntArray(2)
    }

    override fun then(value : Any?) : Task<Any?> {
        val send = value as Boolean
        val controller = second as CrashController
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.fileStore
            val filter = CrashController.reportFilter
            for (file in FileStore.asList((fileStore.filesDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = (controller.coordinator.persistence as ReportPersistence).fileStore
            ReportPersistence.deleteAll(FileStore.asList((reportStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteAll(FileStore.asList((reportStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteAll(FileStore.asList((reportStore.nativeReportsDir as File).listFiles()))
            controller.unsentReportsTask.complete(null)
            return Tasks.forResult<Any?>(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val booleanValue = send
        val dataCollection = controller.dataCollection
        if (!booleanValue) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (dataCollection.permissionSource as TaskSource).complete(null)
        return (first as Task<Any?>).o(controller.worker.executor, SendReportsStep(this)) as Task<Any?>
    }

    fun setShadowPadding(left : Int, top : Int, right : Int, bottom : Int) {
        val cardView = second as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding = cardView.c
        CardView.e(cardView, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right,
            bottom + contentPadding.bottom)
    }

    // Builds the view-to-window transform by walking up the parents, then applying scroll, offset and view matrix.
    fun transformMatrixToWindow(view : View, matrix : FloatArray) {
        val tmpMatrix = first as FloatArray
        val parent = view.parent
        if (parent is View) {
            transformMatrixToWindow(parent, matrix)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, scrollX, scrollY)
            MatrixMath.preTransform(matrix, tmpMatrix)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, left, top)
            MatrixMath.preTransform(matrix, tmpMatrix)
        } else {
            val location = second as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, scrollX, scrollY)
            MatrixMath.preTransform(matrix, tmpMatrix)
            val x = location[0].toFloat()
            val y = location[1].toFloat()
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, x, y)
            MatrixMath.preTransform(matrix, tmpMatrix)
        }
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            AndroidMatrices.setFrom(viewMatrix, tmpMatrix)
            MatrixMath.preTransform(matrix, tmpMatrix)
        }
    }

    fun removeScope(scope : ObservedScope) {
        val valuesMap = first as KeyValueMap
        val value = (second as KeyValueMap).get(scope)
        if (value != null) {
            if (value !is MutableItemList) {
                throw ClassCastException()
            }
            val list : ItemList = value
            val items = list.content
            val size = list.size
            for (i in 0 until size) {
                val element = items[i]
                if (element == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
                }
                if (element !is Any) {
                    throw ClassCastException()
                }
                val predicate : (Any?) -> Boolean = { it === scope }
                val current = valuesMap.get(element)
                if (current != null) {
                    if (current is MutableItemList) {
                        val currentList : ItemList = current
                        val currentSize = currentList.size
                        val content = currentList.content
                        var removed = 0
                        for (index in 0 until currentSize) {
                            content[index - removed] = content[index]
                            if (predicate(content[index])) {
                                removed++
                            }
                        }
                        content.fill(null, currentSize - removed, currentSize)
                        currentList.size -= removed
                        if (currentList.isEmpty()) {
                            valuesMap.remove(element)
                        }
                        if (currentList.size == 1) {
                            valuesMap.set(element, currentList.first())
                        }
                    } else if (predicate(current)) {
                        valuesMap.remove(element)
                    }
                }
            }
        }
    }

    override fun get() : Any? {
        val context = (first as ContextHolder).context
        val service = (second as LazyProvider).get() as ProvidedService
        val config = StoreConfig(4)
        return ContextStore(context, service, config)
    }

    override fun save(scope : SaverContext, value : Any?) : Any? {
        return (first as Function2<Any?, Any?, Any?>).invoke(scope, value)
    }

    override fun calculateMatrix(view : View, matrix : FloatArray) {
        MatrixOps.reset(matrix)
        transformMatrixToWindow(view, matrix)
    }

    override fun getActivity() : Activity? {
        return second as Activity?
    }

    override fun handleEmoji(text : CharSequence, start : Int, end : Int, metadata : EmojiMetadata) : Boolean {
        if ((metadata.flags and 4) > 0) {
            return true
        }
        if (first == null) {
            first = ModifiableSpannable(if (text is Spannable) text else SpannableString(text))
        }
        second as SpanFactory
        val span = GlyphSpan(metadata)
        (first as ModifiableSpannable).setSpan(span, start, end, 33)
        return true
    }

    fun add(value : Any?, name : String) {
        val entry = TextJoin.concat(name, "=", value.toString())
        (first as ArrayList<String>).add(entry)
    }

    // Keeps only the 10 most recent error logs.
    fun addErrorLog(log : String) {
        val logs = second as MutableSet<String>
        logs.add(log)
        while (logs.size > 10) {
            logs.remove(logs.first())
        }
    }

    override fun getResult() : Any? {
        return first as ModifiableSpannable?
    }

    fun createThread(purpose : ThreadPurpose, runnable : Runnable) : Thread {
        interruptThread(purpose)
        val thread = Thread(runnable, purpose.name)
        (second as LinkedHashMap<ThreadPurpose, Thread?>).put(purpose, thread)
        return thread
    }

    @Throws(JSONException::class)
    fun buildReport() : String? {
        val logs = second as MutableSet<String>
        val events = first as List<*>?
        if (events == null || events.isEmpty()) {
            if (logs.isEmpty()) {
                return null
            }
        }
        val map = LinkedHashMap<String, Any>()
        val malformedEvents = first as List<*>?
        if (malformedEvents != null) {
            if (!malformedEvents.isEmpty()) {
                map.put("malformed_events", first as List<*>)
            }
        }
        if (!logs.isEmpty()) {
            map.put("error_logs", logs.toList())
        }
        val report = JsonMaps.toJson(map).toString()
        (first as MutableList<*>?)?.clear()
        logs.clear()
        return report
    }

    fun findOneViewWithinBounds(fromIndex : Int, toIndex : Int, preferredFlags : Int, acceptableFlags : Int) : View? {
        val boundFlags = second as P0_2
        val callback = first as Q0_2
        val parentStart = callback.b()
        val parentEnd = callback.c()
        val next = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch : View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.d(index)
            val childStart = callback.a(child)
            val childEnd = callback.e(child)
            boundFlags.b = parentStart
            boundFlags.c = parentEnd
            boundFlags.d = childStart
            boundFlags.e = childEnd
            if (preferredFlags != 0) {
                boundFlags.a = preferredFlags
                if (boundFlags.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.a = acceptableFlags
                if (boundFlags.a()) {
                    acceptableMatch = child
                }
            }
            index += next
        }
        return acceptableMatch
    }

    fun currentState() : DisplayState? {
        return (second as MutableValue).getValue() as DisplayState?
    }

    fun getValue(frameInfo : FrameInfo?) : Any? {
        return second as PropertyValue?
    }

    override fun startActivityForResult(intent : Intent, requestCode : Int) {
        val host = first as HostFragment
        val supportFragment = host.supportFragment as Fragment?
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode)
            return
        }
        val nativeFragment = host.nativeFragment as android.app.Fragment?
        if (nativeFragment != null) {
            nativeFragment.startActivityForResult(intent, requestCode)
        }
    }

    fun getValueInternal(startFrame : Float, endFrame : Float, startValue : Any?, endValue : Any?,
                         linearProgress : Float, interpolatedProgress : Float, overallProgress : Float) : Any? {
        val frameInfo = first as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    override fun toString() : String {
        when (kind) {
            17 -> {
                val builder = StringBuilder(100)
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val entries = first as ArrayList<*>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries.get(i) as String)
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    fun interruptThread(purpose : ThreadPurpose) {
        val threads = second as LinkedHashMap<ThreadPurpose, Thread?>
        try {
            val thread = threads.get(purpose)
            if (thread != null) {
                thread.interrupt()
            }
        } catch (e : Exception) {
            (first as Logger).logError("SingleThreadManager", "Failed to interrupt thread: " + purpose.name, e)
            return
        } finally {
            threads.put(purpose, null)
        }
    }

    fun isViewWithinBounds(view : View) : Boolean {
        val boundFlags = second as P0_2
        val callback = first as Q0_2
        val parentStart = callback.b()
        val parentEnd = callback.c()
        val childStart = callback.a(view)
        val childEnd = callback.e(view)
        boundFlags.b = parentStart
        boundFlags.c = parentEnd
        boundFlags.d = childStart
        boundFlags.e = childEnd
        boundFlags.a = 24579
        return boundFlags.a()
    }

    override fun restore(value : Any?) : Any? {
        return (second as Function1<Any?, Any?>).invoke(value)
    }

    companion object {
        @JvmStatic
        fun isInStock(baseItemMnuV2 : BaseItemMnuV2) : Boolean {
            return baseItemMnuV2.availableStock > 0
        }

        @JvmStatic
        fun hasAvailableStock(baseItemMnuV2 : BaseItemMnuV2) : Boolean {
            return baseItemMnuV2.availableStock > 0
        }

        // Encodes each name as a quoted, escaped JSON string so it can be matched directly against input bytes.
        @JvmStatic
        fun optionsOf(vararg names : String) : TaggedHolder {
            try {
                val encoded = arrayOfNulls<ByteText>(names.size)
                val buffer = ByteQueue()
                for (i in names.indices) {
                    val name = names[i]
                    val replacements = JsonTextWriter.replacementChars
                    buffer.writeByte(34)
                    val length = name.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = name[index]
                        val replacement : String
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < index) {
                            buffer.writeRange(last, index, name)
                        }
                        buffer.writeText(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeRange(last, length, name)
                    }
                    buffer.writeByte(34)
                    buffer.readByte()
                    encoded[i] = buffer.readBytes(buffer.size)
                }
                val namesCopy = names.clone()
                return TaggedHolder(namesCopy, OptionTable.of(encoded), false, 5)
            } catch (e : IOException) {
                throw AssertionError(e)
            }
        }
    }
}
