/*
 * Base fragment for the store-login screens that sets up its own Hilt-style component and wires
 * the host activity's toolbar, back handling and navigation. On attach it creates a wrapped
 * component context once and then injects a web view client and router; both onAttach overloads
 * lead there, and the injected flag keeps injection to one pass. The StoreSignupViewModel is built
 * lazily from an owner supplied by OwnerProducer. Once the view exists, view-model events become
 * navigation and the toolbar back button goes through finishIfUnauthorized, while onDestroy undoes
 * the back callback and web listener.
 */
package storelogin.ui.bindings

import app.reward.survey.ActionDispatcher
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import app.notificationsettings.BackPressedHandler
import app.ui.binding.QuizItemBinding
import app.ui4.UiHelpers
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreLoginActivity
import app.experiment.AppConfig
import app.discover.AppRepository
import app.ui.util.AppUtils
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.FragmentComponentImpl
import app.experiment.ConnectivityUtils
import app.compose.widgets.AppUiHelpers
import managers.ComponentManager
import listeners.PageCallback
import producers.OwnerProducer
import webview2.AppWebViewClient
import webview.WebViewRouter
import app.ui.widgets.LayoutAnimator

abstract class StoreLoginFragmentBase(layoutId: Int) : Fragment(layoutId), GeneratedComponentManager<Any> {

    /**
     * Created once by initializeComponentContext and returned from getContext from then on.
     */
    var componentContext: ContextWrapper? = null

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager built on another
     * thread.
     */
    @Volatile
    var componentManager: ComponentManager? = null

    /**
     * Assigned only in inject; onViewCreated and onDestroy read it, so inject must have run
     * through onAttach first.
     */
    lateinit var webViewClient: AppWebViewClient

    lateinit var tracker: WebViewRouter

    var layoutAnimator: LayoutAnimator? = null

    var webView: WebView? = null

    /**
     * Set only in onViewCreated when the activity's binding exists; requireToolbar throws until
     * then.
     */
    lateinit var toolBar: QuizItemBinding

    /**
     * Taken from FragmentGetContextFix; when true, getContext returns the wrapper even with no
     * base context.
     */
    var useWrappedContext: Boolean = false

    val componentManagerLock = Any()

    /**
     * Keeps inject to one pass although both onAttach overloads call it.
     */
    var injected: Boolean = false

    val viewModelLazy: ViewModelLazy<StoreSignupViewModel>

    val backPressedCallback: BackPressedHandler

    val viewModel: StoreSignupViewModel
        get() = viewModelLazy.value

    /**
     * Store and extras producers share one lazy owner, so both come from the same
     * ViewModelStoreOwner; nothing is built until viewModel is first read.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        val factoryProducer = ActionDispatcher(this, 16) as () -> ViewModelProvider.Factory
        val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(OwnerProducer(this, 6))
        val storeProducer = LazyOwnerProducer(ownerLazy, 0)
        val viewModelClass = StoreSignupViewModel::class
        val extrasProducer = LazyOwnerProducer(ownerLazy, 1)
        @Suppress("UNCHECKED_CAST")
        viewModelLazy = ViewModelLazy(viewModelClass, storeProducer as () -> ViewModelStore, factoryProducer, extrasProducer as () -> CreationExtras)
        // Registered with the dispatcher in onViewCreated and removed in onDestroy.
        backPressedCallback = BackPressedHandler(this, 15)
    }

    /**
     * Double-checked locking: two threads finding null both enter the lock, but only the first
     * builds the manager, and the second sees it at the inner check.
     */
    final override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null when detached unless the flag is set; otherwise it returns the wrapper,
     * creating it on first call.
     */
    final override fun getContext(): Context? {
        if (super.getContext() == null && !useWrappedContext) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppUiHelpers.createFragmentViewModel(this, super.defaultViewModelProviderFactory)

    /**
     * The wrapper is made before inject so the component sees the wrapped context.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Dropping the listener ends the client's link back to this fragment; throws if inject never
     * ran.
     */
    final override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
        webViewClient.listener = null
    }

    /**
     * Inflation uses a clone bound to the component wrapper, so inflated views get that context.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val currentApi = super.onGetLayoutInflater(savedInstanceState)
        return currentApi.cloneInContext(FragmentComponentManager.createContextWrapper(currentApi, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        webViewClient.listener = PageCallback(this, 3)
        // Throws ClassCastException when hosted by any activity other than StoreLoginActivity.
        val activity = FragmentComponentManager.findActivity(getContext()) as StoreLoginActivity
        if (activity.binding != null) {
            toolBar = activity.requireBinding().toolbar
            // Only then is the view's R.id.toolbar TextView focused and its text announced; the
            // cast fails if that view is absent.
            if (ConnectivityUtils.isActive(requireContext())) {
                val obj = view.findViewById<View>(R.id.toolbar) as TextView
                obj.requestFocus()
                obj.announceForAccessibility(obj.text)
            }
            val eventTracker = LoginFragmentCallback(this, 0)
            // take yields the content once, so a redelivered event on rotation does not navigate
            // twice.
            viewModel.events.observe(viewLifecycleOwner) { event -> event.take()?.let(eventTracker) }
            @Suppress("UNCHECKED_CAST")
            UiHelpers.setOnClickCallback((activity.requireBinding().toolbar.ivToolbarBack as ImageButton), LoginFragmentCallback(this, 1) as (View) -> Unit)
        }
    }

    /** The activity's toolbar, once the view is set up in a StoreLoginActivity. */
    val toolbar: QuizItemBinding?
        get() = if (::toolBar.isInitialized) toolBar else null

    /**
     * Throws UninitializedPropertyAccessException before onViewCreated has set the toolbar.
     */
    fun requireToolbar(): QuizItemBinding = toolBar

    /**
     * Runs its body only while no wrapper exists, so the flag is read at that moment only.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            useWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The component is cast to FragmentComponentImpl, and each repository or config comes from its
     * provider at injection time.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as StoreLoginFragmentBaseInjector as FragmentComponentImpl
            val appComponent = component.appComponent
            webViewClient = AppWebViewClient(appComponent.appRepositoryProvider.get() as AppRepository)
            tracker = WebViewRouter(appComponent.appContextHolder.context, appComponent.appConfigProvider.get() as AppConfig)
        }
    }

    /**
     * A wrapper made for another activity fails checkState; a first attach or the same activity
     * passes.
     */
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrappedContext = componentContext
        AppUtils.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    companion object {

        // Finishes the activity when the current destination is R.id.globalEmergencyBonusRedeemed
        // or when navigating up is not possible.
        @JvmStatic
        fun finishIfUnauthorized(navController: NavController, activity: FragmentActivity) {
            // && binds tighter than ||, so navigateUp runs only when the destination check fails;
            // on that destination the activity finishes without navigating.
            val entry = navController.currentBackStackEntry
            if (entry != null && entry.destination.id == R.id.globalEmergencyBonusRedeemed || !navController.navigateUp()) {
                activity.finish()
            }
        }
    }
}
