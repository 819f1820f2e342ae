package storelogin.ui.bindings

import app.reward.survey.ActionDispatcher
import alerts.ContentAlerts
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.datastore.preferences.protobuf.q0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import asserts.Assertions
import app.notificationsettings.BackPressedHandler
import app.ui.binding.QuizItemBinding
import app.charity.lambda.SwitchingAction
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreLoginActivity
import components.GeneratedComponent
import config.AppConfig
import app.di.FragmentComponentImpl
import app.experiment.ConnectivityUtils
import app.compose.widgets.AppUiHelpers
import injection.ComponentManager
import injection.WrappedFragmentContext
import lazies.LazyFactory
import lazies.LazyHolder
import listeners.PageCallback
import producers.OwnerProducer
import repository.WebClientRepository
import routing.RouteController
import app.animation.keyframes.ViewModelLazy
import webview2.AppWebViewClient
import webview.WebViewRouter
import app.ui.widgets.LayoutAnimator

/**
 * The component, context wrapping and injection are set up by hand in this base class.
 */
abstract class StoreLoginFragmentBase(layoutId: Int) : Fragment(layoutId), GeneratedComponent {

    var componentContext: WrappedFragmentContext? = null

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager built on another
     * thread.
     */
    @Volatile
    var componentManager: ComponentManager? = null

    lateinit var webViewClient: AppWebViewClient

    lateinit var tracker: WebViewRouter

    var layoutAnimator: LayoutAnimator? = null

    var webView: WebView? = null

    lateinit var toolBar: QuizItemBinding

    var useWrappedContext: Boolean = false

    /**
     * Guards the creation of componentManager.
     */
    val componentManagerLock = Any()

    var injected: Boolean = false

    /**
     * Created in init but resolved lazily on first access to viewModel.
     */
    val viewModelLazy: ViewModelLazy

    val backPressedCallback: BackPressedHandler

    val viewModel: StoreSignupViewModel
        get() = viewModelLazy.getValue() as StoreSignupViewModel

    init {
        val factoryProducer = ActionDispatcher(this, 16)
        val ownerLazy: LazyHolder = LazyFactory.create(OwnerProducer(this, 6))
        // The store and extras producers share ownerLazy, so both resolve the same owner.
        val storeProducer = LazyOwnerProducer(ownerLazy, 0)
        val viewModelClass = StoreSignupViewModel::class
        val extrasProducer = LazyOwnerProducer(ownerLazy, 1)
        viewModelLazy = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        backPressedCallback = BackPressedHandler(this, 15)
    }

    final override fun generatedComponent(): Any {
        // Double-checked locking builds at most one ComponentManager; later calls take no lock.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.component()
    }

    final override fun getContext(): Context? {
        // Returns null before attach unless the wrapped context is in use.
        if (super.getContext() == null && !useWrappedContext) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return AppUiHelpers.createFragmentViewModel(this, super.getDefaultViewModelProviderFactory())
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // The injected flag makes inject run once even though both onAttach overloads call it.
        inject()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The callback is added without a lifecycle owner, so it has to be removed here.
        backPressedCallback.remove()
        // Needs inject to have run, because webViewClient is lateinit and was set during onAttach.
        webViewClient.listener = null
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val currentApi = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the wrapped context instead of the host's context.
        return currentApi.cloneInContext(WrappedFragmentContext(currentApi, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        webViewClient.listener = PageCallback(this, 3)
        // Throws ClassCastException unless the host is a StoreLoginActivity.
        val activity = ComponentManager.unwrap(getContext()) as StoreLoginActivity
        // Without an activity binding, the toolbar, event observer and back button are not set up.
        if (activity.binding != null) {
            toolBar = activity.requireBinding().toolbar
            // When ConnectivityUtils.isActive is true, the title gets focus and its text is
            // announced.
            if (ConnectivityUtils.isActive(requireContext())) {
                val obj = view.findViewById<View>(R.id.toolbar) as TextView
                obj.requestFocus()
                obj.announceForAccessibility(obj.text)
            }
            val eventTracker = LoginFragmentCallback(this, 0)
            // The observer is bound to the view lifecycle, so events stop when the view is
            // destroyed.
            q0_2.H(
                viewModel.events,
                viewLifecycleOwner,
                eventTracker,
            )
            SwitchingAction.setOnClickCallback((activity.requireBinding().toolbar.ivToolbarBack as ImageButton), LoginFragmentCallback(this, 1))
        }
    }

    fun initializeComponentContext() {
        // Runs once; the wrapped context and flag are fixed on first call.
        if (componentContext == null) {
            componentContext = WrappedFragmentContext(super.getContext(), this)
            useWrappedContext = ContentAlerts.isEnabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // Sets injected before resolving, so a failure here is not retried on the next attach.
            val component = generatedComponent() as StoreLoginFragmentBaseInjector as FragmentComponentImpl
            val activityComponent = component.activityComponent
            webViewClient = AppWebViewClient(activityComponent.singletonComponent.webClientRepositoryProvider.get() as WebClientRepository)
            val singletonComponent = component.singletonComponent
            tracker = WebViewRouter(singletonComponent.contextModule.context, singletonComponent.appConfigProvider.get() as AppConfig)
        }
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrappedContext = componentContext
        // Reattaching is allowed only to the same activity as the existing wrapped context.
        Assertions.check(
            wrappedContext == null || ComponentManager.unwrap(wrappedContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    companion object {

        // Finishes the activity when the current destination is R.id.globalEmergencyBonusRedeemed
        // or when navigating up is not possible.
        @JvmStatic
        fun finishIfUnauthorized(navController: RouteController, activity: FragmentActivity) {
            val entry = navController.backStack.currentEntry()
            // "&&" binds before "||", so navigateUp runs only when the first test is false. The
            // activity finishes on that destination or when navigateUp returns false.
            if (entry != null && entry.destination.id == R.id.globalEmergencyBonusRedeemed || !navController.navigateUp()) {
                activity.finish()
            }
        }
    }
}
