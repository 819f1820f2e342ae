/*
 * Base activity that sets up injection, saved state, view models, window insets and logout
 * handling for its subclasses. A component manager, built once on demand, supplies the component,
 * the saved-state helper and, through Hilt's factory, the view models. onCreate routes through
 * initSavedState, which is the only place the superclass onCreate runs. onResume installs a logout
 * handler on the token manager, and onDestroy removes it only if this activity still owns it.
 * animateElements reacts to every value of insetsState.
 */
package app.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.appcompat.app.AppCompatActivity
import app.component.ComponentHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.coroutine.lambda.TokenManager
import app.coroutine5.MultiCaseSuspendLambda
import app.di.ActivityComponentImpl
import app.discover.CheckoutCoroutine
import theme.AppColors
import app.experiment.TransitionAnimations
import app.feature.activityhooks.ActivityContextListener
import app.logging.ErrorLogger
import app.orderview.surprisebag.StateUpdateCoroutine
import app.profile.ui.MultiCallback
import app.profile2.ProfileSuspendLambda
import app.result.ResultTypeCallback
import app.savedstate.SavedStateHelper
import app.window.setStatusBarColor
import com.app.tgtg.feature.ServerMessageActivity
import com.app.tgtg.feature.login.LoginActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import managers.ComponentManager

abstract class BaseActivity : AppCompatActivity(), ComponentHolder {
    lateinit var tokenManager: TokenManager
    /**
     * Set once the token manager has been fetched, so injectTokenManager does its lookup at most
     * once per instance.
     */
    @JvmField
    var injected = false
    /**
     * Monitor for the double-checked creation in componentManager().
     */
    val lock = Any()

    /**
     * Volatile so a thread that skips the lock still sees a fully published manager.
     */
    @Volatile
    private var componentManager: ComponentManager? = null

    /**
     * Kept after creation so onDestroy can clear the extras it was given.
     */
    private var stateHolder: SavedStateHelper? = null

    /**
     * The exact lambda this activity last installed as onLogout, compared by identity in
     * onDestroy.
     */
    private var logoutHandler: Any? = null

    init {
        // Register a OnContextAvailableListener to be called when the [Context] is ready.
        addOnContextAvailableListener(
            ActivityContextListener(
                this,
                26,
            )
        )
    }

    open fun injectTokenManager() {
        if (!this.injected) {
            this.injected = true
            // Gets the token manager from the app component's provider, reached through the
            // activity component implementation.
            tokenManager = ((this.component as ActivityBinding) as ActivityComponentImpl).appComponent.tokenManagerProvider.get() as TokenManager
        }
    }

    /**
     * Created on the first read of flowManager and reused afterwards.
     */
    private val lazyServices: ReviewManager by lazy { ReviewManagerFactory.create(this) }

    var insets: InsetsSnapshot? = null
    /**
     * Starts with zero values, so collectors added by animateElements get an emission as soon as
     * they start.
     */
    val insetsState = MutableStateFlow(InsetsSnapshot(0, 0, null))

    /**
     * Resolves AppViewModel from this activity's store on the first read of value, using the
     * Hilt-wrapped factory below and the default creation extras.
     */
    val viewModelLazy =
        ViewModelLazy(
            AppViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras }
        )

    override val component: Any
        get() = componentManager().generatedComponent()

    // Double-checked locking so that the manager is created only once.
    fun componentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        // Non-null here because the block above assigns it when it is null, and nothing sets it
        // back to null.
        return componentManager!!
    }

    /**
     * Runs the superclass onCreate, which onCreate below never calls directly, then takes the
     * saved-state helper. Extras are applied only when the helper reports that it needs them.
     */
    fun initSavedState(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateHolder = componentManager().savedStateHelper()
        if (stateHolder!!.needsExtras()) {
            stateHolder!!.applyExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Wraps the superclass factory with Hilt's activity factory, passing the superclass factory in
     * as the delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun showUppercaseMessage(resourceId: Int, view: View) {
        lifecycleScope.launch(
            block = StateUpdateCoroutine(
                resourceId,
                null,
                view,
                getString(2132018357)
                    .uppercase(Locale.ROOT),
                this
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because this is where the superclass onCreate runs, before the views
        // and the view-model store are used.
        initSavedState(savedInstanceState)
        setStatusBarColor(AppColors.statusBar.value.toLong())
        val mContentView: View = requireViewById(android.R.id.content)
        ViewCompat.setOnApplyWindowInsetsListener(
            mContentView,
            MultiCallback(this, 6)
        )
        if (this !is ServerMessageActivity) {
            // Reading value here forces the view model to be created for every activity except
            // ServerMessageActivity.
            ErrorLogger.instance.log("baseViewModel " + viewModelLazy.value)
            lifecycleScope.launch {
                // Runs the block each time the activity reaches RESUMED and cancels it when the
                // activity leaves that state, until lifecycleScope ends.
                repeatOnLifecycle(
                    Lifecycle.State.RESUMED,
                    { ProfileSuspendLambda(this@BaseActivity, null, 7)(this) }
                )
            }
        }
    }

    fun animateElements(topElement: View, bottomElement: View) {
        val topElements = arrayOf(topElement)
        val bottomElements = arrayOf(bottomElement)
        // Collected in lifecycleScope until the activity is destroyed. Each call adds another
        // collector, and the current insets are delivered at once.
        insetsState.onEach(CheckoutCoroutine(topElements, bottomElements, null, 18)).launchIn(lifecycleScope)
    }

    fun launchContentTask() {
        val view = this.findViewById<View>(android.R.id.content)
        lifecycleScope.launch(block = MultiCaseSuspendLambda(this, view, null, 17))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view-model extras held by the helper so they do not outlive the activity.
        stateHolder?.extras = null
        // Resets onLogout only if it is still this activity's handler. If another activity resumed
        // later and replaced it, that handler is left in place.
        if (tokenManager.onLogout === logoutHandler) {
            tokenManager.onLogout = {}
        }
        logoutHandler = null
    }

    override fun onResume() {
        super.onResume()
        // The most recently resumed activity owns logout. Its handler opens LoginActivity in a
        // fresh task, which clears every existing activity, and then finishes this one.
        tokenManager.onLogout = {
            val context = this@BaseActivity
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(
                intent, TransitionAnimations.customAnimationBundle(
                    context,
                    0x7f010034,
                    0x7f010035
                )
            )
            context.finish()
        }
        // Remembered so onDestroy can tell by identity whether the handler is still this
        // activity's.
        logoutHandler = tokenManager.onLogout
        // Requests an in-app review flow on every resume, and the listener runs only when the
        // request succeeds.
        this.flowManager.requestReviewFlow().addOnSuccessListener(
            MultiCallback(
                ResultTypeCallback(
                    this,
                    28
                ),
                7
            )
        )
    }

    val flowManager: ReviewManager
        get() = this.lazyServices

    /** The activity's component, under the name that the activity context listeners and Hilt's view-model factories call. */
    override fun generatedComponent(): Any = component

    companion object {
        const val defaultFlags = 0
    }
}
