/*
 * Delegate holds one target object, chosen by whichever constructor ran, and each interface method
 * casts that target to the one type it needs and forwards the call. The web methods expect a
 * WebViewModel, onCountrySelected a TermsAccessActivity, setSearchText a RecommendStoreFragment,
 * onFailure a PendingRequest and authenticate a FragmentManager; a method whose cast does not
 * match the target throws ClassCastException. For biometric prompts the order is fixed: the
 * fragment, executor and callback constructor stores the child fragment manager and sets up a
 * BiometricViewModel, and authenticate later finds or adds the BiometricFragment on that manager
 * and fills its view model. The other constructors only build a target: a handle, preferences or a
 * set, a camera session wrapper, or a thread pool.
 */
package biometric

import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import appcontext.AppContextHolder
import authentication.BiometricManager
import camera.HandlerExecutor
import camera.SessionApi28
import cameracompat.SessionApi21
import capture.PendingRequest
import checks.Preconditions
import com.app.tgtg.feature.login.terms.TermsAccessActivity
import com.app.tgtg.feature.tabprofile.storelogin.ui.RecommendStoreFragment
import com.app.tgtg.model.remote.Country
import com.google.android.gms.internal.measurement.J1_2
import com.google.firebase.messaging.w_2
import app.encoding.ValueEncoder
import app.events2.LifecycleObserverAdapter
import futures.ResultCallback
import handles.Handle
import listeners.CountrySelectionListener
import listeners.SearchStateHolder
import modifiers.ModifierHelpers
import app.basket.ui2.BasketUiHelpers
import prompt.AuthCallback
import prompt.BiometricDelayedTask
import prompt.BiometricFragment
import prompt.BiometricViewModel
import prompt.FaceIrisSupport
import prompt.FingerprintSupport
import sdk.LogHolder
import tasks.TaskThreadFactory
import webview.WebEvent
import webview.WebViewCallbacks
import webview.WebViewModel
import weburl.WebUrl
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class Delegate : SearchStateHolder, WebViewCallbacks, ResultCallback, CountrySelectionListener {
    /**
     * Set once by a constructor; its runtime type decides which methods below can run without a
     * failing cast.
     */
    @JvmField
    val target: Any?

    constructor(any: Any?) {
        target = any
    }

    override fun accept(event: WebEvent) = (target as WebViewModel).accept(event)

    override fun getConfig() = (target as WebViewModel).config

    override fun onCountrySelected(country: Country) {
        (target as TermsAccessActivity).showCountry(country)
    }

    override fun getItems() = (target as WebViewModel).items

    override fun shouldOverrideUrl(url: WebUrl) = (target as WebViewModel).shouldOverrideUrl(url)

    override fun isReady() = (target as WebViewModel).viewState.isReady()

    /**
     * The text is stored in the view model before updateNextButton is called, so the refresh runs
     * after the new value is in place.
     */
    override fun setSearchText(text: String) {
        val fragment = target as RecommendStoreFragment
        val viewModel2 = fragment.getViewModel2()
        viewModel2.messageText = text
        RecommendStoreFragment.updateNextButton(fragment)
    }

    override fun getState() = (target as WebViewModel).state()

    fun authenticate(promptInfo: J1_2, crypto: AuthCallback) {
        // The allowed authenticators are fixed to 15 here.
        if ((0xf and 0xff) == 255) {
            throw IllegalArgumentException("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.")
        }
        if (android.os.Build.VERSION.SDK_INT < 30
            && ModifierHelpers.spatialScale(15)
        ) {
            throw IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.")
        }

        // Needs the target set by the fragment, executor and callback constructor; a null target
        // only logs and returns instead of throwing.
        val fragmentManager = target as FragmentManager?
        if (fragmentManager == null) {
            Log.e(
                "BiometricPromptCompat",
                "Unable to start authentication. Client fragment manager was null."
            )
            return
        }
        // Committing a fragment transaction after onSaveInstanceState trips FragmentManager's
        // state-loss check, so the call is dropped with a log instead.
        if (fragmentManager.isStateSaved) {
            Log.e(
                "BiometricPromptCompat",
                "Unable to start authentication. Called after onSaveInstanceState()."
            )
            return
        }

        // Looking the fragment up by its fixed tag reuses one already attached, so repeated calls
        // do not add a second prompt fragment.
        var fragment =
            (target as FragmentManager).findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
        if (fragment == null) {
            fragment = BiometricFragment()

            val args = Bundle()
            // Only host_activity is put in the arguments; no has_* keys are set, so on API 29 the
            // sensor check below uses its package-manager defaults.
            args.putBoolean("host_activity", false)
            fragment.setArguments(args)
            val supportFragmentManager = target as FragmentManager
            BackStackRecord(supportFragmentManager).apply {
                // Op 1 is an add, and container id 0 gives the fragment no view container.
                doAddOp(0, fragment, "androidx.biometric.BiometricFragment", 1)
                h(true, true)
            }
            // Runs the pending transactions right away.
            supportFragmentManager.A(true)
            supportFragmentManager.F()
        }

        val biometricViewModel = fragment.viewModel
        biometricViewModel.promptInfo = promptInfo
        biometricViewModel.cryptoObject = crypto
        // The negative button text is set only when the fragment allows one; otherwise it is set
        // to null so no earlier text carries over.
        if (fragment.isNegativeButtonAllowed()) {
            biometricViewModel.negativeButtonText = fragment.getString(
                2132017843 // text for negative button
            )
        } else {
            biometricViewModel.negativeButtonText = null
        }

        val context = fragment.context
        // Only on API 29 are sensors checked: each flag comes from the fragment arguments or, if
        // that key is absent, from the package-manager feature test; when all three are false the
        // prompt falls back and ends.
        if (android.os.Build.VERSION.SDK_INT == 29) {
            val hasFingerprint = fragment.getArguments()!!.getBoolean(
                "has_fingerprint",
                android.os.Build.VERSION.SDK_INT >= 23
                        && context != null && context.getPackageManager() != null
                        && FingerprintSupport.check(context.getPackageManager())
            )
            val hasFace = fragment.getArguments()!!.getBoolean(
                "has_face",
                android.os.Build.VERSION.SDK_INT >= 29
                        && context != null && context.getPackageManager() != null
                        && FaceIrisSupport.hasFace(context.getPackageManager())
            )
            val hasIris = fragment.getArguments()!!.getBoolean(
                "has_iris",
                android.os.Build.VERSION.SDK_INT >= 29
                        && context != null && context.getPackageManager() != null
                        && FaceIrisSupport.hasIris(context.getPackageManager())
            )

            if (!hasFingerprint && !hasFace && !hasIris) {
                fragment.viewModel.needsFallback = true
                fragment.showErrorAndFinish()
                return
            }
        }

        // canAuthenticate runs only when a negative button is allowed; otherwise the code is 0 and
        // the check below passes. Any nonzero code sets needsFallback and ends the prompt.
        val errorCode = if (fragment.isNegativeButtonAllowed()) {
            val biometricManager = BiometricManager(
                AppContextHolder(
                    context,
                    3
                )
            )
            biometricManager.canAuthenticate(255)
        } else {
            0
        }
        if (errorCode != 0) {
            fragment.viewModel.needsFallback = true
            fragment.showErrorAndFinish()
            return
        }

        // When confirmation is required, the delayed task is posted on the fragment's handler 600
        // ms later and the method returns without dismissing; otherwise the fragment is dismissed
        // at once.
        if (fragment.viewModel.isConfirmationRequired) {
            val handler = fragment.handler
            handler.postDelayed(
                BiometricDelayedTask(fragment),
                600L
            )
            return
        }

        fragment.dismissFragment()
        return
    }

    override fun onFailure(e: Throwable) {
        // The failed request and its timer are stopped first, before the queue is walked.
        val request = target as PendingRequest
        request.stop()
        request.timer.stop()

        val queue = request.queue

        // Stops every request queued before this one.
        val requestsIterator = queue.requestList().iterator()
        // The walk goes from the front of the list; if this request is not in it, the loop runs to
        // the end and stops every queued request.
        while (requestsIterator.hasNext()) {
            val otherRequest = requestsIterator.next() as PendingRequest
            if (otherRequest === request) {
                break
            }

            otherRequest.stop()
            otherRequest.timer.stop()
        }

        // Removal from activeRequests holds queue.lock, so it is serialized with any other code
        // that locks the same object.
        synchronized(queue.lock) {
            queue.activeRequests.remove(request)
        }
    }

    /**
     * Success needs no cleanup here, so the callback is empty.
     */
    override fun onSuccess(result: Any?) {}

    companion object {
        /**
         * Gets the view model from the activity when [requiresViewModel] is set, else from the parent fragment.
         */
        @JvmStatic
        fun obtainViewModel(
            fragment: Fragment,
            requiresViewModel: Boolean
        ): BiometricViewModel {
            var hostForViewModel: HasDefaultViewModelProviderFactory? = null
            var storeOwner: ViewModelStoreOwner? = null
            if (requiresViewModel) {
                val activity = fragment.getActivity()
                hostForViewModel = activity
                storeOwner = activity
            }
            // Reached when requiresViewModel is false or the fragment has no activity; the parent
            // fragment then serves as both factory host and store.
            if (hostForViewModel == null) { // obtain the parent fragment view model
                val parentFragment = fragment.getParentFragment()
                hostForViewModel = parentFragment
                storeOwner = parentFragment
            }
            // With neither an activity nor a parent fragment there is no scope to take the view
            // model from, so this throws.
            val nonnullHost = hostForViewModel
                ?: throw IllegalStateException("view model not found")

            // storeOwner was assigned together with the host, so it is non-null here.
            return obtainViewModelFrom(nonnullHost, storeOwner!!)
        }

        private fun obtainViewModelFrom(
            hostForViewModel: HasDefaultViewModelProviderFactory,
            storeOwner: ViewModelStoreOwner
        ): BiometricViewModel {
            val viewModelStore = storeOwner.getViewModelStore()
            // The factory and creation extras come from the host and the store from the owner;
            // both callers shown pass one object for the two.
            val defaultFactory = hostForViewModel.getDefaultViewModelProviderFactory()!!
            val defaultExtras = hostForViewModel.getDefaultViewModelCreationExtras()!!
            val factory: ViewModelProvider.Factory = defaultFactory

            val provider = w_2(viewModelStore, factory, defaultExtras)

            val modelClass: KClass<BiometricViewModel> = BiometricViewModel::class
            // Local and anonymous classes have no qualified name, so the lookup ends with an
            // exception for them.
            val canonicalName = BasketUiHelpers.qualifiedNameOrNull(modelClass)
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

            // The key is the fixed prefix plus the qualified class name, so every call for
            // BiometricViewModel on one store uses the same key.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            return provider.i(key, modelClass) as BiometricViewModel
        }
    }

    constructor(handle: Handle) {
        Preconditions.checkNotNull(handle)
        target = handle
    }

    constructor(kind: Int) {
        // Kind 5 makes the target a SharedPreferences file opened with mode 0, MODE_PRIVATE; every
        // other kind gives an empty HashSet.
        when (kind) {
            5 -> {
                val sharedPreferences = LogHolder.getApplicationContext().getSharedPreferences(
                    "com.facebook.AuthenticationTokenManager.SharedPreferences",
                    0
                )
                target = sharedPreferences
            }
            else -> target = HashSet<Any>()
        }
    }

    constructor(webViewModel: WebViewModel) {
        target = webViewModel
    }

    constructor(session: CameraCaptureSession, handler: Handler) {
        // API 28 and later get SessionApi28 with a null second argument; older versions get
        // SessionApi21 with the handler wrapped as an executor.
        target = if (Build.VERSION.SDK_INT >= 28) {
            SessionApi28(session, null)
        } else SessionApi21(session, HandlerExecutor(handler))
    }

    constructor(threadFactory: TaskThreadFactory) {
        // With no core threads, no thread limit and a SynchronousQueue, each task goes straight to
        // an idle thread or a new one, and threads idle for 60 seconds exit, so an unused pool
        // shrinks to zero.
        target = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        )
    }

    constructor(fragment: Fragment, executor: Executor?, authenticationCallback: ValueEncoder) {
        // The executor is checked before any view model or lifecycle work, so a null executor
        // leaves nothing registered.
        if (executor == null) {
            throw IllegalArgumentException("Executor must not be null.")
        }
        val fragmentManager = fragment.getChildFragmentManager()
        // The fragment is both factory host and store, so the view model is scoped to this
        // fragment.
        val viewModel: BiometricViewModel = obtainViewModelFrom(fragment, fragment)
        val lifecycle = fragment.getLifecycle()
        val observer = LifecycleObserverAdapter(viewModel)
        lifecycle.addObserver(observer)
        // The child fragment manager becomes the target that authenticate later casts and adds
        // BiometricFragment to.
        target = fragmentManager
        viewModel.executor = executor
        viewModel.callback = authenticationCallback
    }
}
