/*
 * Each instance holds an integer kind and one untyped delegate, and every method casts that
 * delegate to the type its caller expects, so a method works only on an instance whose constructor
 * stored that type; otherwise the cast throws. The constructors choose the delegate: a consent map
 * for kind 4, a cache of compiled patterns for kind 21, a view-state flow for kind 29, a content
 * provider client for kind 8, an insets wrapper for kind 13 and a torch quirk for kind 3.
 * onSuccess and toString branch on the kind. The companion keeps one shared WalletClientHolder,
 * created on the first request and reused after that.
 */
package wallet.client

import amplitude.ClickSource
import amplitudeconfig.ClientInitializer
import amplitudeplugins.ErrorLogger
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.core.impl.Quirks
import apiclient.FlowHolderKt
import app.bucketlist.event.BucketListViewModel
import cache.ScrollCallback
import camera.AeModeSupport
import collections.MapSheetData
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import common.Preconditions
import androidx.compose.runtime.State as ComposeState
import app.compose.snapshot.ComposeUtils
import emoji.EmojiLoader
import emojistate.FutureKt
import emojistate.LoadCallback
import flow.FlowCallback
import flow.FlowEmitter
import flow.FlowListener
import flow.ResultSource
import flows.FlowUtils
import kotlinx.coroutines.flow.MutableStateFlow
import fonts.Closer
import futures.ResultFuture
import app.view.PlaneWrapper
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.EnumMap
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import lazy.CheckoutViewModel
import lazy.LazyFactory
import listing.ListInteractor
import loaders.Callback
import measurement.ConsentInteractor
import measurement.ConsentStatus
import measurement.ConsentStore
import measurement.ConsentType
import org.json.JSONException
import payments.PaymentRequest
import payments.PaymentResults
import providers.ValueProvider
import querying.ContentQuerier
import quirks.DeviceQuirkRegistry
import remote.ListenerKey
import remote.ListenerRegistrar
import signin.SignInLoader
import state.StateHolder
import support.AppLog
import support.FlowManager
import suppliers.FlowSource
import suppliers.Supplier
import viewstate.SessionError
import viewstate.ViewStateEmpty
import viewstate.ViewStateFinal
import viewstate.ViewStateLoading
import viewstate.ViewStateModel
import walletapi.FlowHolder
import walletapi.ParcelWriter
import walletapi.PaymentDataCallback
import walletapi.ViewHolder
import wrappers.WrappedSource
import wrappers.WrappedValue

/**
 * WalletClientHolder's members that the tree does not call: copies of libraries' own merged classes (Google
 * sign-in's stored account, Google Pay's payment data request, a camera image plane, the emoji loader, a
 * content-provider query) over classes that no file declares. Left out of the build (build/excluded.txt):
 * WalletClientHolder keeps the kind and the delegate that the tree hands around.
 */
internal class WalletClientHolderKinds :
        ContentQuerier, ValueProvider, ListenerRegistrar,
        Supplier, StateHolder, Closer, Callback,
        ResultSource, OnCompleteListener<Any> {

    /**
     * Fixed by the constructor. Only onSuccess (kind 14) and toString (kind 4) read it; every
     * other method goes by the delegate's runtime type alone.
     */
    @JvmField
    val kind: Int

    /**
     * Each constructor sets this except the (kind, Boolean) one, which leaves it null. Any method
     * that casts a null delegate to a non-null type then throws.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Keeps only the kind and ignores the flag, so the delegate stays null.
     */
    constructor(kind: Int, ignoredDelegate: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the delegate without checking it; the caller must pass the type that the methods it
     * will call expect.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 0 over the shared SettingsViewModel: it loads the default account and then, if an
     * account name is stored, reads the options stored under that name's prefixed key and parses
     * them as GoogleSignInOptions.
     */
    constructor(context: Context) {
        kind = 0
        val helper = SettingsViewModel.getInstance(context)
        this.delegate = helper
        helper.loadDefaultAccount()
        val defaultAccountOriginal = helper.getFromStore("defaultGoogleSignInAccount")
        // TextUtils.isEmpty is true for both null and "", so an account name that is missing or
        // blank skips the options lookup.
        if (!TextUtils.isEmpty(defaultAccountOriginal)) {
            val string = helper.getFromStore(SettingsViewModel.prefixKey("googleSignInOptions", defaultAccountOriginal))
            if (string != null) {
                try {
                    GoogleSignInOptions.fromJson(string)
                } catch (e: JSONException) {
                }
            }
        }
    }

    /**
     * The delegate must be a FlowSource whose created value is a WrappedSource; that value comes
     * back wrapped in a WrappedValue.
     */
    override fun createWrapped(): Any {
        val created = (delegate as FlowSource).createWrapped()
        return WrappedValue(created as WrappedSource)
    }

    /**
     * Sends a payment data request to the remote service. firstArg must be a FlowHolder, secondArg
     * the ListenerKey whose callback gets the result, and the delegate the PaymentRequest.
     */
    override fun accept(firstArg: Any?, secondArg: Any?) {
        val flowHolder = firstArg as FlowHolder
        val listenerKey = secondArg as ListenerKey
        val paymentRequest = delegate as PaymentRequest
        val extras = flowHolder.buildExtras()
        // The extras are changed before they are written into the parcel, so this flag travels
        // with the request.
        extras.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
        val flowListener = PaymentDataCallback(2, listenerKey)
        try {
            val viewHolder = flowHolder.getService() as ViewHolder
            // The interface token, the request, the extras and the listener binder are written in
            // this order. A parcel is read back by position, so the order must match what the
            // service reads.
            val data = Parcel.obtain()
            data.writeInterfaceToken(viewHolder.descriptor)
            ParcelWriter.writeParcelable(data, paymentRequest)
            ParcelWriter.writeParcelable(data, extras)
            ParcelWriter.writeStrongBinder(data, flowListener)
            // Sends the parcel under transaction code 19.
            viewHolder.transact(data, 19)
        } catch (e: RemoteException) {
            // After a RemoteException the listener's completion is finished here, in place of a
            // reply from the service.
            Log.e("WalletClientImpl", "RemoteException getting payment data", e)
            val bundle = Bundle.EMPTY
            val code = PaymentResults.code
            val status = Status.RESULT_INTERNAL_ERROR
            val succeeded = status.isSuccess
            val completion = flowListener.completion
            // RESULT_INTERNAL_ERROR is not a success status, so this branch is skipped and the
            // completion fails with the exception built from that status.
            if (succeeded) {
                completion.setResult(null)
            } else {
                completion.setException(Preconditions.toException(status))
            }
        }
    }

    /**
     * Kind 8: binds the selection array to the fixed clause "query = ?", with no sort order. A
     * null client or a RemoteException gives a null cursor instead of an exception.
     */
    override fun query(uri: Uri?, projection: Array<String>?, selection: Array<String>?): Cursor? {
        val contentProviderClient = delegate as ContentProviderClient? ?: return null
        return try {
            contentProviderClient.query(uri, projection, "query = ?", selection, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * The delegate's value must be a non-null FlowManager; a null value throws with the message of
     * a non-nullable provider.
     */
    override fun get(): Any {
        val value = (delegate as ValueProvider).get() as FlowManager?
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }

    /**
     * Releases the client acquired by the (context, uri) constructor. With a null delegate this
     * does nothing.
     */
    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }

    override fun onLoaderReset() {}

    /**
     * When the sign-in loader finishes, the hub activity ends with the result code and data it
     * already holds.
     */
    override fun onLoadFinished(result: Any?) {
        val act = delegate as SignInHubActivity
        act.setResult(act.resultCode, act.resultData)
        act.finish()
    }

    /**
     * Image plane accessors: getPlaneBuffer and the two stride getters below all need an
     * Image.Plane delegate.
     */
    fun getPlaneBuffer(): ByteBuffer {
        return (delegate as Image.Plane).buffer
    }

    override fun responseType(): Type {
        return delegate as Type
    }

    /**
     * The delegate must be a MutableStateFlow whose value is a ViewStateModel; updateState writes
     * that same flow.
     */
    fun getStateValue(): ViewStateModel {
        return (delegate as MutableStateFlow<*>).value as ViewStateModel
    }

    /**
     * Builds the loader for the hub activity over the shared client set from FlowHolderKt.
     */
    override fun onCreateLoader(): SignInLoader {
        val act = delegate as SignInHubActivity
        val clients = FlowHolderKt.clients
        synchronized(clients) {}
        return SignInLoader(act, clients)
    }

    /**
     * When the emoji loader's load state equals 1, this returns a state that is already true.
     * Otherwise it returns a false state and registers a LoadCallback that holds this state and
     * this holder.
     */
    fun ensureInitialized(): ComposeState<Boolean> {
        val builder = EmojiLoader.get()
        if (builder.getLoadState() == 1) {
            return FutureKt(true)
        }
        val state = ComposeUtils.mutableStateOf(java.lang.Boolean.FALSE)
        builder.registerInitCallback(LoadCallback(state, this))
        return state
    }

    fun getAmplitudeValue(amplitude: ClickSource): ErrorLogger {
        return (delegate as CheckoutViewModel).value as ErrorLogger
    }

    /**
     * Wraps the emitter in a FlowCallback, queues a kind-0 listener over that callback, and
     * returns the callback as the result.
     */
    override fun asFuture(propagate: FlowEmitter): Any {
        val flowCallback = FlowCallback(propagate)
        propagate.enqueue(FlowListener(flowCallback, 0))
        return flowCallback
    }

    /**
     * Kind 21 cache: the lookup runs under the cache's lock, and a miss compiles the regex and
     * stores it through the cache. Example: the first call with "a+" compiles and stores it, and a
     * second call returns the same Pattern object.
     */
    fun getOrCompilePattern(regex: String): Pattern {
        val delegateOriginal = delegate as ScrollCallback
        val cached = synchronized(delegateOriginal) {
            (delegateOriginal.delegate as MapSheetData).get(regex)
        }
        val pattern = cached as Pattern?
        if (pattern == null) {
            val compiled = Pattern.compile(regex)
            (delegate as ScrollCallback).put(regex, compiled)
            return compiled
        }
        return pattern
    }

    fun getPixelStride2(): Int {
        return (delegate as Image.Plane).pixelStride
    }

    fun getRowStride2(): Int {
        return (delegate as Image.Plane).rowStride
    }

    /**
     * A task calls this on completion whether it succeeded or failed, so the latch counts down
     * once either way.
     */
    override fun onComplete(task: Task<Any>) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Passes the failure to the ResultFuture delegate.
     */
    override fun onFailure(error: Throwable) {
        (delegate as ResultFuture).setException(error)
    }

    // The level is 1-based; the two flags pick the variant of the second and fifth level.
    fun logEvent(thirdArg: Boolean, fourthArg: Boolean, args: List<Any?>?, eventName: String?, facebookEvent: Int) {
        // The delegate must be a ConsentInteractor whose service is a ConsentStore. Each branch
        // calls checkInitialized on the store's config before it reads a logger from it.
        val consentInteractor = delegate as ConsentInteractor
        // facebookEvent 1 gives debug, 4 verbose, and 2 or 5 a variant picked by the flags
        // (service if thirdArg, else local if fourthArg is false, else the plain one). Any other
        // value, 3 included, gives info. Example: 5 with thirdArg false and fourthArg true gives
        // warn.
        val event = when (facebookEvent - 1) {
            0 -> {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.debug
            }
            1 -> if (thirdArg) {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.serviceError
            } else if (!fourthArg) {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.localError
            } else {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.error
            }
            3 -> {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.verbose
            }
            4 -> if (thirdArg) {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.serviceWarn
            } else if (!fourthArg) {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.localWarn
            } else {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.warn
            }
            else -> {
                val store = (consentInteractor.service as ConsentStore).config
                ConsentStore.checkInitialized(store)
                store.info
            }
        }

        // args must not be null. One to three arguments go to the overload of that size; none, or
        // more than three, log only the event name.
        val argsSize = args!!.size
        if (argsSize == 1) {
            event.logArg(args[0], eventName)
            return
        }
        if (argsSize == 2) {
            event.logTwoArgs(eventName, args[0], args[1])
            return
        }
        if (argsSize == 3) {
            event.logThreeArgs(eventName, args[0], args[1], args[2])
            return
        }
        event.log(eventName)
    }

    /**
     * Kind 14 completes the task of the ListenerKey held inside the ScrollCallback delegate. Any
     * other kind sets the result on the ResultFuture delegate.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            14 -> {
                val helper = (delegate as ScrollCallback).delegate as ListenerKey
                helper.task.complete()
            }
            else -> {
                val taskCompletionSource = delegate as ResultFuture
                try {
                    taskCompletionSource.set(result)
                } catch (e: Throwable) {
                    // A throw from set is routed to setException, so the future still ends.
                    taskCompletionSource.setException(e)
                }
            }
        }
    }

    /**
     * Traced codes: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION, and any other code stores UNSET. An entry already in the map is replaced.
     */
    fun setConsentFromCode(firstArg: ConsentType, secondArg: Int) {
        val map = delegate as EnumMap<ConsentType, ConsentStatus>
        var consentStatus = ConsentStatus.UNSET
        if (secondArg != -30) {
            if (secondArg != -20) {
                if (secondArg == -10) {
                    consentStatus = ConsentStatus.MANIFEST
                } else if (secondArg != 0) {
                    if (secondArg == 30) {
                        consentStatus = ConsentStatus.INITIALIZATION
                    }
                } else {
                    consentStatus = ConsentStatus.API
                }
            } else {
                consentStatus = ConsentStatus.API
            }
        } else {
            consentStatus = ConsentStatus.TCF
        }
        map[firstArg] = consentStatus
    }

    /**
     * Stores the status as given, without going through the code mapping.
     */
    fun setConsent(type: ConsentType, status: ConsentStatus) {
        (delegate as EnumMap<ConsentType, ConsentStatus>)[type] = status
    }

    /**
     * Returns true only when the quirk is present and either the SDK is below 28 or the AE mode
     * query for 5 does not return 5. With no quirk the result is false. The decision is logged in
     * every case.
     */
    fun shouldUseFlashTorch(): Boolean {
        val isFlashAvailable = delegate as TorchFlashRequiredFor3aUpdateQuirk?
        var useFlashMode = false
        if (isFlashAvailable != null) {
            val originalFlashMode = isFlashAvailable.mCameraCharacteristics
            if (Build.VERSION.SDK_INT < 28 || AeModeSupport.getSupportedAeMode(originalFlashMode, 5) != 5) {
                useFlashMode = true
            }
        }
        AppLog.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $useFlashMode")
        return useFlashMode
    }

    // Keeps a final state or a newer session error; otherwise stores the given state.
    fun updateState(newState: ViewStateModel) {
        // This is a compare-and-set loop: if another writer changes the value between the read and
        // the set, the next state is computed again from the fresh value. Example: with a current
        // SessionError of version 3, a new state of version 3 keeps the current one and version 4
        // replaces it.
        val mutableStateFlow = delegate as MutableStateFlow<Any?>
        do {
            val current = mutableStateFlow.value
            val currentState = current as ViewStateModel
            val next: ViewStateModel = if (currentState !is ViewStateLoading && currentState != ViewStateEmpty.instance) {
                if (currentState !is SessionError) {
                    if (currentState !is ViewStateFinal) {
                        // A current state that is none of loading, empty, session error or final
                        // throws instead of being replaced.
                        throw NoWhenBranchMatchedException()
                    }
                    currentState
                } else if (newState.version <= currentState.version) {
                    currentState
                } else {
                    newState
                }
            } else {
                newState
            }
        } while (!mutableStateFlow.compareAndSet(current, next))
    }

    /**
     * Holds this object's monitor and the storage lock while the preferences are cleared. apply()
     * writes them to disk asynchronously.
     */
    @Synchronized
    fun clear() {
        val storage = delegate as SettingsViewModel
        val lock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Kind 4 only: the result is "1" followed by each ConsentType's code in enum order, with
     * missing entries written as UNSET, so its length is one plus the number of types when each
     * code is a single character.
     */
    override fun toString(): String {
        if (kind != 4) {
            return super.toString()
        }
        val builder = java.lang.StringBuilder("1")
        for (type in ConsentType.values()) {
            var consent: ConsentStatus = (delegate as EnumMap<ConsentType, ConsentStatus>)[type] ?: ConsentStatus.UNSET
            builder.append(consent.code())
        }
        return builder.toString()
    }

    /**
     * Kinds 4, 21, 25 and 29 get their own delegate; any other kind gets the surface-combination
     * quirk from the device registry.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> delegate = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
            21 -> {
                val cache = ScrollCallback(20, false)
                cache.delegate = MapSheetData(134, 0.75f, true)
                delegate = cache
            }
            25 -> delegate = LazyFactory.create(ClientInitializer.instance)
            29 -> delegate = FlowUtils.create(ViewStateEmpty.instance)
            else -> delegate = DeviceQuirkRegistry.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
        }
    }

    /**
     * Kind 13: on API 30 and above the view goes into a PlaneWrapper; below that into a
     * ScrollCallback. Both are built with 11.
     */
    constructor(view: View) {
        kind = 13
        if (Build.VERSION.SDK_INT >= 30) {
            val impl = PlaneWrapper(view, 11)
            impl.view = view
            delegate = impl
        } else {
            delegate = ScrollCallback(view, 11)
        }
    }

    /**
     * The same kind 13 wrapper, built from an insets controller with no view.
     */
    constructor(controller: WindowInsetsController) {
        kind = 13
        val impl = PlaneWrapper(null, 11)
        impl.controller = controller
        delegate = impl
    }

    constructor(quirk: Quirks) {
        kind = 3
        delegate = quirk.get(TorchFlashRequiredFor3aUpdateQuirk::class.java)
    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not reach this
     * holder.
     */
    constructor(map: EnumMap<ConsentType, ConsentStatus>) {
        kind = 4
        val newMap = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
        delegate = newMap
        newMap.putAll(map)
    }

    constructor(interactor: ListInteractor) {
        kind = 10
        delegate = interactor
    }

    constructor(interactor: BucketListViewModel) {
        kind = 24
        delegate = interactor
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri; query
     * and close both accept a null client.
     */
    constructor(context: Context, uri: Uri) {
        kind = 8
        delegate = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    companion object {
        @JvmField
        var instance: WalletClientHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WalletClientHolder {
            // Passes the application context, so the shared instance never keeps an activity. The
            // companion monitor is reentrant, so this synchronized call into getOrCreate does not
            // block itself.
            return getOrCreate(context.applicationContext)
        }

        @JvmStatic
        @Synchronized
        fun getOrCreate(context: Context): WalletClientHolder {
            // Both methods are synchronized on the companion, so two calls made at the same moment
            // still create only one instance.
            val current = instance
            if (current != null) {
                return current
            }
            val created = WalletClientHolder(context)
            instance = created
            return created
        }
    }
}
